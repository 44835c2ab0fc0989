/*
 * Part of the plain stand-in for the engine's native library: custom video capture, processing
 * and render, custom audio IO, the audio data observer, custom audio processing, audio mixing and
 * the recording of captured data. Frames and PCM go to the callback layer synchronously.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "zego_stub.h"


#define OBSERVE_CAPTURED 1
#define OBSERVE_PLAYBACK 2

#define RECORD_IDLE 0
#define RECORDING 1
#define RECORD_SUCCESS 2

/* Custom video: switches the channel table has no room for, and the surface textures handed out. */
static int captured_render_off[ZS_MAX_CHANNELS];
static char remote_render_off[ZS_MAX_STREAMS][ZS_ID_LEN];
static jobject capture_textures[ZS_MAX_CHANNELS];
static jobject process_output_textures[ZS_MAX_CHANNELS];

/* Custom audio switches. */
static int capture_processing, after_monitor_processing, remote_processing, playback_processing;
static int before_prep, aligned_aux, observer_mask;
static int mixing, mixing_publish_volume = 100;
static int custom_audio_io[ZS_MAX_CHANNELS], custom_audio_source[ZS_MAX_CHANNELS];

/* Recordings of captured data, one per publish channel. */
static struct {
    FILE *file;
    char path[1024];
    int type;
} recordings[ZS_MAX_CHANNELS];

/* The last published PCM frame. */
static unsigned char *last_pcm;
static int last_pcm_len, last_pcm_rate, last_pcm_channels;

/* The bytes of a direct buffer holding at least len bytes, else NULL. */
static unsigned char *direct_bytes(JNIEnv *env, jobject buf, int len)
{
    unsigned char *p;
    if (buf == NULL || len <= 0)
        return NULL;
    p = (*env)->GetDirectBufferAddress(env, buf);
    if (p == NULL || (*env)->GetDirectBufferCapacity(env, buf) < len)
        return NULL;
    return p;
}

static int remote_render_is_off(zs_play *p)
{
    int i;
    for (i = 0; i < ZS_MAX_STREAMS; i++)
        if (strcmp(remote_render_off[i], p->stream_id) == 0)
            return 1;
    return 0;
}

/* The played streams that this engine publishes on channel, with remote custom render on. */
static zs_play *next_remote_render(int channel, int *from)
{
    zs_channel *c = &zs_channels[channel];
    if (!zs_custom_render_enabled || !c->publishing || c->stream_id[0] == 0)
        return NULL;
    for (; *from < ZS_MAX_STREAMS; (*from)++) {
        zs_play *p = &zs_plays[*from];
        if (p->used && strcmp(p->stream_id, c->stream_id) == 0 && !remote_render_is_off(p)) {
            (*from)++;
            return p;
        }
    }
    return NULL;
}

static void record_state(JNIEnv *env, int state, int error, jstring path, int type, int channel)
{
    zs_call_void(env, ENGINE_CALLBACK, "onCapturedDataRecordStateUpdate", "(IILjava/lang/String;II)V",
                 state, error, path, type, channel);
}

/* Hooks called by publish.c. */

void zs_custom_channel_started(JNIEnv *env, int channel)
{
    zs_channel *c = &zs_channels[channel];
    if (c->custom_capture)
        zs_call_void(env, ENGINE_CALLBACK, "onCustomVideoCaptureStart", "(I)V", channel);
    if (c->custom_process) {
        jobject texture;
        zs_call_void(env, ENGINE_CALLBACK, "onCustomVideoProcessStart", "(I)V", channel);
        texture = zs_call_object(env, ENGINE_CALLBACK, "getCustomVideoProcessInputSurfaceTexture",
                                 "(III)Landroid/graphics/SurfaceTexture;", c->encode_width, c->encode_height, channel);
        if (texture)
            (*env)->DeleteLocalRef(env, texture);
    }
}

void zs_custom_channel_stopped(JNIEnv *env, int channel)
{
    if (zs_channels[channel].custom_capture)
        zs_call_void(env, ENGINE_CALLBACK, "onCustomVideoCaptureStop", "(I)V", channel);
    if (zs_channels[channel].custom_process)
        zs_call_void(env, ENGINE_CALLBACK, "onCustomVideoProcessStop", "(I)V", channel);
}

void zs_custom_publish_started(JNIEnv *env, int channel)
{
    zs_channel *c = &zs_channels[channel];
    if (c->custom_capture && c->capture_buffer_type == ZS_BUFFER_ENCODED_DATA)
        zs_call_void(env, ENGINE_CALLBACK, "onEncodedDataTrafficControl", "(IIIII)V",
                     c->encode_width, c->encode_height, c->fps, c->bitrate, channel);
}

void zs_reset_custom(JNIEnv *env)
{
    int i;
    for (i = 0; i < ZS_MAX_CHANNELS; i++) {
        if (recordings[i].file)
            fclose(recordings[i].file);
        if (capture_textures[i])
            (*env)->DeleteGlobalRef(env, capture_textures[i]);
        if (process_output_textures[i])
            (*env)->DeleteGlobalRef(env, process_output_textures[i]);
        zs_channels[i].custom_capture = 0;
        zs_channels[i].capture_buffer_type = ZS_BUFFER_RAW_DATA;
        zs_channels[i].custom_process = 0;
        zs_channels[i].flip_mode = 0;
    }
    memset(recordings, 0, sizeof(recordings));
    memset(capture_textures, 0, sizeof(capture_textures));
    memset(process_output_textures, 0, sizeof(process_output_textures));
    memset(captured_render_off, 0, sizeof(captured_render_off));
    memset(remote_render_off, 0, sizeof(remote_render_off));
    memset(custom_audio_io, 0, sizeof(custom_audio_io));
    memset(custom_audio_source, 0, sizeof(custom_audio_source));
    free(last_pcm);
    last_pcm = NULL;
    last_pcm_len = last_pcm_rate = last_pcm_channels = 0;
    zs_custom_render_enabled = 0;
    capture_processing = after_monitor_processing = remote_processing = playback_processing = 0;
    before_prep = aligned_aux = observer_mask = 0;
    mixing = 0;
    mixing_publish_volume = 100;
}

/* Custom video capture */

JNIEXPORT jint ENGINE_FN(enableCustomVideoCaptureJni)(JNIEnv *env, jclass cls, jboolean enable, jobject config, jint channel)
{
    int type = config ? zs_get_enum(env, config, "bufferType", "im/zego/zegoexpress/constants/ZegoVideoBufferType",
                                    ZS_BUFFER_RAW_DATA) : ZS_BUFFER_RAW_DATA;
    char cfg[64];
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (config)
        snprintf(cfg, sizeof(cfg), "bufferType=%d", type);
    else
        strcpy(cfg, "null");
    if (!error) {
        zs_channels[channel].custom_capture = enable;
        zs_channels[channel].capture_buffer_type = type;
    }
    zs_report(env, error, "enableCustomVideoCaptureJni", "%s,%s,%d", ZS_BOOL(enable), cfg, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(sendCustomVideoCaptureRawDataJni)(JNIEnv *env, jclass cls, jobject data, jint dataLength, jint format,
                                                            jintArray strides, jint width, jint height, jlong refTime,
                                                            jint rotation, jint channel)
{
    int error = 0, from = 0;
    zs_play *p;
    if (!zs_channel_ok(channel))
        error = ZS_ERROR_CHANNEL;
    else if (direct_bytes(env, data, dataLength) == NULL)
        error = ZS_ERROR_BUFFER;
    zs_report(env, error, "sendCustomVideoCaptureRawDataJni", "%s,%d,%d,%s,%d,%d,%lld,%d,%d", ZS_OBJ(data),
              dataLength, format, ZS_OBJ(strides), width, height, (long long)refTime, rotation, channel);
    if (error)
        return error;
    if (zs_channels[channel].custom_process)
        zs_call_void(env, ENGINE_CALLBACK, "onCapturedUnprocessedRawData", "(Ljava/nio/ByteBuffer;II[IIIIJI)V",
                     data, dataLength, format, strides, width, height, rotation, (jlong)refTime, channel);
    if (zs_custom_render_enabled && !captured_render_off[channel]) {
        jclass buffer_class = (*env)->FindClass(env, "java/nio/ByteBuffer");
        jobjectArray datas = (*env)->NewObjectArray(env, 1, buffer_class, data);
        jintArray lengths = (*env)->NewIntArray(env, 1);
        (*env)->SetIntArrayRegion(env, lengths, 0, 1, &dataLength);
        zs_call_void(env, ENGINE_CALLBACK, "onCapturedVideoFrameRawData", "([Ljava/nio/ByteBuffer;[II[IIIIII)V",
                     datas, lengths, format, strides, width, height, rotation, zs_channels[channel].flip_mode, channel);
        (*env)->DeleteLocalRef(env, lengths);
        (*env)->DeleteLocalRef(env, datas);
        (*env)->DeleteLocalRef(env, buffer_class);
    }
    while ((p = next_remote_render(channel, &from)) != NULL) {
        jclass buffer_class = (*env)->FindClass(env, "java/nio/ByteBuffer");
        jobjectArray datas = (*env)->NewObjectArray(env, 1, buffer_class, data);
        jintArray lengths = (*env)->NewIntArray(env, 1);
        jstring stream_id = zs_jstring(env, p->stream_id);
        (*env)->SetIntArrayRegion(env, lengths, 0, 1, &dataLength);
        zs_call_void(env, ENGINE_CALLBACK, "onRemoteVideoFrameRawData",
                     "([Ljava/nio/ByteBuffer;[II[IIIILjava/lang/String;)V",
                     datas, lengths, format, strides, width, height, rotation, stream_id);
        (*env)->DeleteLocalRef(env, stream_id);
        (*env)->DeleteLocalRef(env, lengths);
        (*env)->DeleteLocalRef(env, datas);
        (*env)->DeleteLocalRef(env, buffer_class);
    }
    return 0;
}

JNIEXPORT jint ENGINE_FN(sendCustomVideoCaptureTextureDataJni)(JNIEnv *env, jclass cls, jint textureID, jint width, jint height,
                                                                jdouble refTime, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "sendCustomVideoCaptureTextureDataJni", "%d,%d,%d,%f,%d", textureID, width, height,
              refTime, channel);
    if (!error && zs_channels[channel].custom_process)
        zs_call_void(env, ENGINE_CALLBACK, "onCapturedUnprocessedTextureData", "(IIIJI)V", textureID, width, height,
                     (jlong)refTime, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(sendCustomVideoCaptureEncodedDataJni)(JNIEnv *env, jclass cls, jobject data, jint dataLength,
                                                                jint format, jboolean isKeyFrame, jint width, jint height,
                                                                jobject SEIData, jint SEIDataLength, jint rotation,
                                                                jlong refTime, jint channel)
{
    int error = 0, from = 0;
    zs_play *p;
    if (!zs_channel_ok(channel))
        error = ZS_ERROR_CHANNEL;
    else if (direct_bytes(env, data, dataLength) == NULL)
        error = ZS_ERROR_BUFFER;
    zs_report(env, error, "sendCustomVideoCaptureEncodedDataJni", "%s,%d,%d,%s,%d,%d,%s,%d,%d,%lld,%d",
              ZS_OBJ(data), dataLength, format, ZS_BOOL(isKeyFrame), width, height, ZS_OBJ(SEIData),
              SEIDataLength, rotation, (long long)refTime, channel);
    if (error)
        return error;
    while ((p = next_remote_render(channel, &from)) != NULL) {
        jstring stream_id = zs_jstring(env, p->stream_id);
        zs_call_void(env, ENGINE_CALLBACK, "onRemoteVideoFrameEncodedData",
                     "(Ljava/nio/ByteBuffer;IIZIIIJLjava/lang/String;)V", data, dataLength, format,
                     isKeyFrame, width, height, rotation, (jlong)refTime, stream_id);
        (*env)->DeleteLocalRef(env, stream_id);
    }
    return 0;
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureFillModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "setCustomVideoCaptureFillModeJni", "%d,%d", mode, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureFlipModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (!error)
        zs_channels[channel].flip_mode = mode;
    zs_report(env, error, "setCustomVideoCaptureFlipModeJni", "%d,%d", mode, channel);
    return error;
}

JNIEXPORT jobject ENGINE_FN(getCustomVideoCaptureSurfaceTextureJni)(JNIEnv *env, jclass cls, jint channel)
{
    if (!zs_channel_ok(channel))
        return NULL;
    if (capture_textures[channel] == NULL)
        capture_textures[channel] = zs_new_surface_texture(env, channel + 1);
    return capture_textures[channel];
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureRotationJni)(JNIEnv *env, jclass cls, jint rotation, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "setCustomVideoCaptureRotationJni", "%d,%d", rotation, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureDeviceStateJni)(JNIEnv *env, jclass cls, jboolean isDeviceOpen, jint state,
                                                               jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "setCustomVideoCaptureDeviceStateJni", "%s,%d,%d", ZS_BOOL(isDeviceOpen), state, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureTransformMatrixJni)(JNIEnv *env, jclass cls, jfloatArray matrix, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "setCustomVideoCaptureTransformMatrixJni", "%s,%d", ZS_OBJ(matrix), channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(setCustomVideoCaptureRegionOfInterestJni)(JNIEnv *env, jclass cls, jobjectArray rects, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "setCustomVideoCaptureRegionOfInterestJni", "%s,%d", ZS_OBJ(rects), channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(resetCustomVideoCaptureTextureContextJni)(JNIEnv *env, jclass cls, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "resetCustomVideoCaptureTextureContextJni", "%d", channel);
    return error;
}

/* Custom video processing */

JNIEXPORT jint ENGINE_FN(enableCustomVideoProcessingJni)(JNIEnv *env, jclass cls, jboolean enable, jobject config, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (!error)
        zs_channels[channel].custom_process = enable;
    zs_report(env, error, "enableCustomVideoProcessingJni", "%s,%s,%d", ZS_BOOL(enable), ZS_OBJ(config), channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(sendCustomVideoProcessedTextureDataJni)(JNIEnv *env, jclass cls, jint textureID, jint width,
                                                                  jint height, jlong refTime, jint channel, jint usage)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "sendCustomVideoProcessedTextureDataJni", "%d,%d,%d,%lld,%d,%d", textureID, width, height,
              (long long)refTime, channel, usage);
    return error;
}

JNIEXPORT jobject ENGINE_FN(getCustomVideoProcessOutputSurfaceTextureJni)(JNIEnv *env, jclass cls, jint width, jint height,
                                                                           jint channel)
{
    if (!zs_channel_ok(channel))
        return NULL;
    if (process_output_textures[channel] == NULL)
        process_output_textures[channel] = zs_new_surface_texture(env, ZS_MAX_CHANNELS + channel + 1);
    return process_output_textures[channel];
}

/* Custom video render */

JNIEXPORT jint ENGINE_FN(enableCustomVideoRenderJni)(JNIEnv *env, jclass cls, jboolean enable, jobject config)
{
    zs_custom_render_enabled = enable;
    zs_report(env, 0, "enableCustomVideoRenderJni", "%s,%s", ZS_BOOL(enable), ZS_OBJ(config));
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableCapturedVideoCustomVideoRenderJni)(JNIEnv *env, jclass cls, jboolean enable, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (!error)
        captured_render_off[channel] = !enable;
    zs_report(env, error, "enableCapturedVideoCustomVideoRenderJni", "%s,%d", ZS_BOOL(enable), channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(enableRemoteVideoCustomVideoRenderJni)(JNIEnv *env, jclass cls, jboolean enable, jstring streamID)
{
    char id[ZS_ID_LEN];
    int i, error = 0;
    zs_chars(env, streamID, id, sizeof(id));
    if (id[0] == 0) {
        error = ZS_ERROR_EMPTY_STREAM_ID;
    } else {
        for (i = 0; i < ZS_MAX_STREAMS; i++)
            if (strcmp(remote_render_off[i], id) == 0)
                remote_render_off[i][0] = 0;
        if (!enable)
            for (i = 0; i < ZS_MAX_STREAMS; i++)
                if (remote_render_off[i][0] == 0) {
                    strcpy(remote_render_off[i], id);
                    break;
                }
    }
    zs_report(env, error, "enableRemoteVideoCustomVideoRenderJni", "%s,%s", ZS_BOOL(enable), ZS_STR(streamID, id));
    return error;
}

/* Custom audio processing and the audio data observer */

JNIEXPORT jint ENGINE_FN(enableCustomAudioCaptureProcessingJni)(JNIEnv *env, jclass cls, jboolean enable, jint samples,
                                                                 jint channel, jint sampleRate)
{
    capture_processing = enable;
    zs_report(env, 0, "enableCustomAudioCaptureProcessingJni", "%s,%d,%d,%d", ZS_BOOL(enable), samples, channel,
              sampleRate);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni)(JNIEnv *env, jclass cls, jboolean enable,
                                                                                      jint samples, jint channel, jint sampleRate)
{
    after_monitor_processing = enable;
    zs_report(env, 0, "enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni", "%s,%d,%d,%d", ZS_BOOL(enable),
              samples, channel, sampleRate);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableCustomAudioRemoteProcessingJni)(JNIEnv *env, jclass cls, jboolean enable, jint samples,
                                                                jint channel, jint sampleRate)
{
    remote_processing = enable;
    zs_report(env, 0, "enableCustomAudioRemoteProcessingJni", "%s,%d,%d,%d", ZS_BOOL(enable), samples, channel,
              sampleRate);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableCustomAudioPlaybackProcessingJni)(JNIEnv *env, jclass cls, jboolean enable, jint samples,
                                                                  jint channel, jint sampleRate)
{
    playback_processing = enable;
    zs_report(env, 0, "enableCustomAudioPlaybackProcessingJni", "%s,%d,%d,%d", ZS_BOOL(enable), samples, channel,
              sampleRate);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableAlignedAudioAuxData)(JNIEnv *env, jclass cls, jboolean enable, jint sampleRate, jint channel)
{
    aligned_aux = enable;
    zs_report(env, 0, "enableAlignedAudioAuxData", "%s,%d,%d", ZS_BOOL(enable), sampleRate, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableBeforeAudioPrepAudioData)(JNIEnv *env, jclass cls, jboolean enable, jint sampleRate, jint channel)
{
    before_prep = enable;
    zs_report(env, 0, "enableBeforeAudioPrepAudioData", "%s,%d,%d", ZS_BOOL(enable), sampleRate, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(startAudioDataObserver)(JNIEnv *env, jclass cls, jint bitMask, jint sampleRate, jint channel)
{
    observer_mask = bitMask;
    zs_report(env, 0, "startAudioDataObserver", "%d,%d,%d", bitMask, sampleRate, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(stopAudioDataObserver)(JNIEnv *env, jclass cls)
{
    observer_mask = 0;
    zs_report(env, 0, "stopAudioDataObserver", "");
    return 0;
}

/* Audio mixing */

JNIEXPORT jint ENGINE_FN(enableAudioMixingJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    mixing = enable;
    zs_report(env, 0, "enableAudioMixingJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jint ENGINE_FN(muteLocalAudioMixingJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    zs_report(env, 0, "muteLocalAudioMixingJni", "%s", ZS_BOOL(mute));
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAudioMixingVolumeJniWithType)(JNIEnv *env, jclass cls, jint volume, jint type)
{
    /* The stand-in plays nothing locally: only the publish volume (type 1) is used. */
    if (type == 1)
        mixing_publish_volume = volume;
    zs_report(env, 0, "setAudioMixingVolumeJniWithType", "%d,%d", volume, type);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAudioMixingVolumeJni)(JNIEnv *env, jclass cls, jint volume)
{
    mixing_publish_volume = volume;
    zs_report(env, 0, "setAudioMixingVolumeJni", "%d", volume);
    return 0;
}

/* Adds the mixing handler's data, scaled by the publish mixing volume, to a 16-bit PCM frame. */
static void mix_into(JNIEnv *env, unsigned char *frame, int len)
{
    unsigned char *scratch = malloc(len);
    jobject buffer = (*env)->NewDirectByteBuffer(env, scratch, len);
    int i, n = zs_call_int(env, ENGINE_CALLBACK, "onAudioMixingCopyData", "(Ljava/nio/ByteBuffer;I)I", buffer, len);
    if (n > len)
        n = len;
    for (i = 0; i + 1 < n; i += 2) {
        int a = (short)(frame[i] | frame[i + 1] << 8);
        int b = (short)(scratch[i] | scratch[i + 1] << 8);
        int s = a + b * mixing_publish_volume / 100;
        if (s > 32767)
            s = 32767;
        if (s < -32768)
            s = -32768;
        frame[i] = s & 0xff;
        frame[i + 1] = (s >> 8) & 0xff;
    }
    (*env)->DeleteLocalRef(env, buffer);
    free(scratch);
}

/* Custom audio IO */

JNIEXPORT jint ENGINE_FN(enableCustomAudioIOJni)(JNIEnv *env, jclass cls, jboolean enable, jint sourceType, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (!error) {
        custom_audio_io[channel] = enable;
        custom_audio_source[channel] = sourceType;
    }
    zs_report(env, error, "enableCustomAudioIOJni", "%s,%d,%d", ZS_BOOL(enable), sourceType, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(sendCustomAudioCapturePCMDataJni)(JNIEnv *env, jclass cls, jobject data, jint dataLength,
                                                            jint sampleRate, jint channels, jint channel)
{
    unsigned char *frame = NULL;
    double ts = (double)zs_now_ms();
    int error = 0;
    if (!zs_channel_ok(channel))
        error = ZS_ERROR_CHANNEL;
    else if ((frame = direct_bytes(env, data, dataLength)) == NULL)
        error = ZS_ERROR_BUFFER;
    zs_report(env, error, "sendCustomAudioCapturePCMDataJni", "%s,%d,%d,%d,%d", ZS_OBJ(data), dataLength, sampleRate,
              channels, channel);
    if (error)
        return error;
    if (before_prep)
        zs_call_void(env, ENGINE_CALLBACK, "onBeforeAudioPrepAudioData", "(Ljava/nio/ByteBuffer;III)V", data,
                     dataLength, sampleRate, channels);
    if (capture_processing)
        zs_call_void(env, ENGINE_CALLBACK, "onProcessCapturedAudioData", "(Ljava/nio/ByteBuffer;IIID)V", data,
                     dataLength, sampleRate, channels, ts);
    if (after_monitor_processing)
        zs_call_void(env, ENGINE_CALLBACK, "onProcessCapturedAudioDataAfterUsedHeadphoneMonitor",
                     "(Ljava/nio/ByteBuffer;IIID)V", data, dataLength, sampleRate, channels, ts);
    if (mixing)
        mix_into(env, frame, dataLength);
    if (observer_mask & OBSERVE_CAPTURED)
        zs_call_void(env, ENGINE_CALLBACK, "onCapturedAudioData", "(Ljava/nio/ByteBuffer;III)V", data, dataLength,
                     sampleRate, channels);
    if (aligned_aux)
        zs_call_void(env, ENGINE_CALLBACK, "onAlignedAudioAuxData", "(Ljava/nio/ByteBuffer;III)V", data, dataLength,
                     sampleRate, channels);
    if (recordings[channel].file)
        fwrite(frame, 1, dataLength, recordings[channel].file);
    last_pcm = realloc(last_pcm, dataLength);
    memcpy(last_pcm, frame, dataLength);
    last_pcm_len = dataLength;
    last_pcm_rate = sampleRate;
    last_pcm_channels = channels;
    return 0;
}

JNIEXPORT jint ENGINE_FN(sendCustomAudioCaptureAACDataJni)(JNIEnv *env, jclass cls, jobject data, jint dataLength,
                                                            jint configLength, jlong timestamp, jint samples, jint sampleRate,
                                                            jint channels, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, error, "sendCustomAudioCaptureAACDataJni", "%s,%d,%d,%lld,%d,%d,%d,%d", ZS_OBJ(data), dataLength,
              configLength, (long long)timestamp, samples, sampleRate, channels, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(fetchCustomAudioRenderPCMDataJni)(JNIEnv *env, jclass cls, jobject data, jint dataLength,
                                                            jint sampleRate, jint channels)
{
    unsigned char *out = direct_bytes(env, data, dataLength);
    double ts = (double)zs_now_ms();
    int i, n = last_pcm_len < dataLength ? last_pcm_len : dataLength;
    int error = out ? 0 : ZS_ERROR_BUFFER;
    zs_report(env, error, "fetchCustomAudioRenderPCMDataJni", "%s,%d,%d,%d", ZS_OBJ(data), dataLength, sampleRate,
              channels);
    if (error)
        return error;
    if (last_pcm && n > 0)
        memcpy(out, last_pcm, n);
    else
        n = 0;
    memset(out + n, 0, dataLength - n);
    for (i = 0; remote_processing && i < ZS_MAX_STREAMS; i++) {
        jstring stream_id;
        if (!zs_plays[i].used)
            continue;
        stream_id = zs_jstring(env, zs_plays[i].stream_id);
        zs_call_void(env, ENGINE_CALLBACK, "onProcessRemoteAudioData", "(Ljava/nio/ByteBuffer;IIILjava/lang/String;D)V",
                     data, dataLength, sampleRate, channels, stream_id, ts);
        (*env)->DeleteLocalRef(env, stream_id);
    }
    if (playback_processing)
        zs_call_void(env, ENGINE_CALLBACK, "onProcessPlaybackAudioData", "(Ljava/nio/ByteBuffer;IIID)V", data,
                     dataLength, sampleRate, channels, ts);
    if (observer_mask & OBSERVE_PLAYBACK)
        zs_call_void(env, ENGINE_CALLBACK, "onPlaybackAudioData", "(Ljava/nio/ByteBuffer;III)V", data, dataLength,
                     sampleRate, channels);
    return 0;
}

/* Recording of captured data */

JNIEXPORT jint ENGINE_FN(startRecordingCapturedDataJni)(JNIEnv *env, jclass cls, jstring filePath, jint recordType, jint channel)
{
    char path[1024];
    int error = 0;
    zs_chars(env, filePath, path, sizeof(path));
    if (!zs_channel_ok(channel)) {
        error = ZS_ERROR_CHANNEL;
    } else {
        if (recordings[channel].file)
            fclose(recordings[channel].file);
        recordings[channel].file = fopen(path, "wb");
        strcpy(recordings[channel].path, path);
        recordings[channel].type = recordType;
        if (recordings[channel].file == NULL) {
            error = ZS_ERROR_FILE;
            record_state(env, RECORD_IDLE, error, filePath, recordType, channel);
        } else {
            record_state(env, RECORDING, 0, filePath, recordType, channel);
        }
    }
    zs_report(env, error, "startRecordingCapturedDataJni", "%s,%d,%d", ZS_STR(filePath, path), recordType, channel);
    return error;
}

JNIEXPORT jint ENGINE_FN(stopRecordingCapturedDataJni)(JNIEnv *env, jclass cls, jint channel)
{
    int error = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    if (!error && recordings[channel].file) {
        jstring path = zs_jstring(env, recordings[channel].path);
        fclose(recordings[channel].file);
        recordings[channel].file = NULL;
        record_state(env, RECORD_SUCCESS, 0, path, recordings[channel].type, channel);
        (*env)->DeleteLocalRef(env, path);
    }
    zs_report(env, error, "stopRecordingCapturedDataJni", "%d", channel);
    return error;
}
