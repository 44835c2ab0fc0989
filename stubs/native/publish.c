/*
 * Part of the plain stand-in for the engine's native library: preview, publishing, playing,
 * audio/video configs, snapshots, publisher and player video events, codecs, the stand-in
 * device (microphone, speaker, camera) and the audio route.
 */
#include <stdio.h>
#include <string.h>
#include "zego_stub.h"

#define MAX_ZOOM 4.0f
#define ROUTE_SPEAKER 0
#define ROUTE_RECEIVER 1

static int h265_fallback = 1;
static int mic_muted, speaker_muted;
static int audio_route = ROUTE_RECEIVER;

void zs_reset_publish(JNIEnv *env)
{
    int i;
    for (i = 0; i < ZS_MAX_CHANNELS; i++)
        zs_channel_defaults(&zs_channels[i]);
    memset(zs_plays, 0, sizeof(zs_plays));
    h265_fallback = 1;
    mic_muted = speaker_muted = 0;
    audio_route = ROUTE_RECEIVER;
}

/* A string argument as reported: its text, or "null". */
static const char *str_arg(JNIEnv *env, jstring s, char *buf, size_t size)
{
    return s ? zs_chars(env, s, buf, size) : "null";
}

static int idle(const zs_channel *c)
{
    return !c->previewing && !c->publishing;
}

/*
 * Video size, fps and codec of a stream: those of the channel publishing it (an H.265 config is
 * encoded with the default codec), else the defaults.
 */
static void stream_video(const char *stream_id, int *w, int *h, int *fps, int *codec)
{
    int i;
    *w = ZS_DEFAULT_WIDTH;
    *h = ZS_DEFAULT_HEIGHT;
    *fps = ZS_DEFAULT_FPS;
    *codec = ZS_CODEC_DEFAULT;
    for (i = 0; i < ZS_MAX_CHANNELS; i++) {
        zs_channel *c = &zs_channels[i];
        if (c->publishing && strcmp(c->stream_id, stream_id) == 0) {
            *w = c->encode_width;
            *h = c->encode_height;
            *fps = c->fps;
            *codec = c->codec == ZS_CODEC_H265 ? ZS_CODEC_DEFAULT : c->codec;
            return;
        }
    }
}

/* Reports a call that takes only a channel check: mode/int value and channel. */
static jint channel_call(JNIEnv *env, const char *api, int value, int channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, api, "%d,%d", value, channel);
    return err;
}

static jint bool_channel_call(JNIEnv *env, const char *api, jboolean value, int channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, api, "%s,%d", ZS_BOOL(value), channel);
    return err;
}

/* ---------- preview and publishing ---------- */

JNIEXPORT void ENGINE_FN(setDummyCaptureImagePathJni)(JNIEnv *env, jclass cls, jstring path, jint channel)
{
    char buf[1024];
    zs_report(env, zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL, "setDummyCaptureImagePathJni", "%s,%d",
              str_arg(env, path, buf, sizeof(buf)), channel);
}

JNIEXPORT jint ENGINE_FN(ZegoVideoMirrorModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "ZegoVideoMirrorModeJni", mode, channel);
}

JNIEXPORT jint ENGINE_FN(setCapturePipelineScaleModeJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setCapturePipelineScaleModeJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAppOrientationJni)(JNIEnv *env, jclass cls, jint orientation, jint channel)
{
    return channel_call(env, "setAppOrientationJni", orientation, channel);
}

JNIEXPORT jint ENGINE_FN(setAppOrientationModeJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setAppOrientationModeJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(startPreviewJni)(JNIEnv *env, jclass cls, jobject view, jint viewMode, jint background,
                                         jint channel, jboolean alphaBlend)
{
    zs_channel *c;
    int was_idle;
    if (!zs_channel_ok(channel)) {
        zs_report(env, ZS_ERROR_CHANNEL, "startPreviewJni", "%s,%d,%d,%d,%s", ZS_OBJ(view), viewMode, background, channel,
                  ZS_BOOL(alphaBlend));
        return ZS_ERROR_CHANNEL;
    }
    c = &zs_channels[channel];
    was_idle = idle(c);
    c->previewing = 1;
    zs_report(env, 0, "startPreviewJni", "%s,%d,%d,%d,%s", ZS_OBJ(view), viewMode, background, channel, ZS_BOOL(alphaBlend));
    if (was_idle)
        zs_custom_channel_started(env, channel);
    zs_call_void(env, ENGINE_CALLBACK, "onPublisherRenderVideoFirstFrame", "(I)V", channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(stopPreviewJni)(JNIEnv *env, jclass cls, jint channel)
{
    zs_channel *c;
    int was_idle;
    if (!zs_channel_ok(channel)) {
        zs_report(env, ZS_ERROR_CHANNEL, "stopPreviewJni", "%d", channel);
        return ZS_ERROR_CHANNEL;
    }
    c = &zs_channels[channel];
    was_idle = idle(c);
    c->previewing = 0;
    zs_report(env, 0, "stopPreviewJni", "%d", channel);
    if (!was_idle && idle(c))
        zs_custom_channel_stopped(env, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setVideoConfigJni)(JNIEnv *env, jclass cls, jobject config, jint channel, jint codec)
{
    char shown[160] = "null";
    zs_channel *c;
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    int w = ZS_DEFAULT_WIDTH, h = ZS_DEFAULT_HEIGHT, fps = ZS_DEFAULT_FPS, bitrate = ZS_DEFAULT_BITRATE;
    if (config) {
        w = zs_get_int(env, config, "encodeWidth");
        h = zs_get_int(env, config, "encodeHeight");
        fps = zs_get_int(env, config, "fps");
        bitrate = zs_get_int(env, config, "bitrate");
        snprintf(shown, sizeof(shown), "{encodeWidth:%d,encodeHeight:%d,fps:%d,bitrate:%d}", w, h, fps, bitrate);
    }
    zs_report(env, err, "setVideoConfigJni", "%s,%d,%d", shown, channel, codec);
    if (err)
        return err;
    c = &zs_channels[channel];
    c->encode_width = w;
    c->encode_height = h;
    c->fps = fps;
    c->bitrate = bitrate;
    c->codec = codec;
    return 0;
}

JNIEXPORT jint ENGINE_FN(setPublishDualStreamConfigJni)(JNIEnv *env, jclass cls, jobjectArray configList, jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setPublishDualStreamConfigJni", "%s,%d", ZS_OBJ(configList), channel);
    return err;
}

/* Shared by the three publishing starts; config is "" for the plain form. */
static jint start_publishing(JNIEnv *env, const char *api, jstring stream, jint channel, const char *config)
{
    char id[ZS_ID_LEN];
    zs_channel *c;
    zs_room *room;
    int err = 0, was_idle, fell_back = 0;
    zs_chars(env, stream, id, sizeof(id));
    if (!id[0])
        err = ZS_ERROR_EMPTY_STREAM_ID;
    else if (!zs_channel_ok(channel))
        err = ZS_ERROR_CHANNEL;
    else if (zs_channels[channel].codec == ZS_CODEC_H265 && !h265_fallback)
        err = ZS_ERROR_NOT_SUPPORTED;
    if (config[0])
        zs_report(env, err, api, "%s,%d,%s", stream ? id : "null", channel, config);
    else
        zs_report(env, err, api, "%s,%d", stream ? id : "null", channel);
    if (err)
        return err;
    c = &zs_channels[channel];
    was_idle = idle(c);
    c->publishing = 1;
    snprintf(c->stream_id, sizeof(c->stream_id), "%s", id);
    room = zs_first_room();
    snprintf(c->room_id, sizeof(c->room_id), "%s", room ? room->room_id : "");
    fell_back = c->codec == ZS_CODEC_H265;
    if (was_idle)
        zs_custom_channel_started(env, channel);
    if (fell_back)
        zs_call_void(env, ENGINE_CALLBACK, "onPublisherVideoEncoderChanged", "(III)V", ZS_CODEC_H265, ZS_CODEC_DEFAULT,
                     channel);
    zs_call_void(env, ENGINE_CALLBACK, "onPublisherCapturedVideoFirstFrame", "(I)V", channel);
    zs_call_void(env, ENGINE_CALLBACK, "onPublisherSendVideoFirstFrame", "(I)V", channel);
    zs_call_void(env, ENGINE_CALLBACK, "onPublisherVideoSizeChanged", "(III)V", c->encode_width, c->encode_height,
                 channel);
    zs_custom_publish_started(env, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(startPublishingStreamJni)(JNIEnv *env, jclass cls, jstring streamID, jint channel)
{
    return start_publishing(env, "startPublishingStreamJni", streamID, channel, "");
}

JNIEXPORT jint ENGINE_FN(startPublishingStreamWithConfigJni)(JNIEnv *env, jclass cls, jstring streamID, jint channel,
                                                            jobject config)
{
    return start_publishing(env, "startPublishingStreamWithConfigJni", streamID, channel, ZS_OBJ(config));
}

JNIEXPORT jint ENGINE_FN(startPublishingStreamInScene)(JNIEnv *env, jclass cls, jstring streamID, jint channel,
                                                      jobject config)
{
    return start_publishing(env, "startPublishingStreamInScene", streamID, channel, ZS_OBJ(config));
}

JNIEXPORT jint ENGINE_FN(stopPublishingStreamJni)(JNIEnv *env, jclass cls, jint channel)
{
    zs_channel *c;
    int was_idle;
    if (!zs_channel_ok(channel)) {
        zs_report(env, ZS_ERROR_CHANNEL, "stopPublishingStreamJni", "%d", channel);
        return ZS_ERROR_CHANNEL;
    }
    c = &zs_channels[channel];
    was_idle = idle(c);
    c->publishing = 0;
    c->stream_id[0] = '\0';
    zs_report(env, 0, "stopPublishingStreamJni", "%d", channel);
    if (!was_idle && idle(c))
        zs_custom_channel_stopped(env, channel);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setPublishStreamEncryptionKeyJni)(JNIEnv *env, jclass cls, jstring key, jint channel)
{
    char buf[ZS_ID_LEN];
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setPublishStreamEncryptionKeyJni", "%s,%d", str_arg(env, key, buf, sizeof(buf)), channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(takePublishStreamSnapshotJni)(JNIEnv *env, jclass cls, jint channel)
{
    jobject bitmap = NULL;
    int err;
    if (!zs_channel_ok(channel))
        err = ZS_ERROR_CHANNEL;
    else if (idle(&zs_channels[channel]))
        err = ZS_ERROR_STREAM_NOT_ACTIVE;
    else {
        err = 0;
        bitmap = zs_new_bitmap(env, zs_channels[channel].encode_width, zs_channels[channel].encode_height);
    }
    zs_report(env, err, "takePublishStreamSnapshotJni", "%d", channel);
    zs_call_void(env, ENGINE_CALLBACK, "onPublisherTakeSnapshotResult", "(IILandroid/graphics/Bitmap;)V", err, channel,
                 bitmap);
    if (bitmap)
        (*env)->DeleteLocalRef(env, bitmap);
    return err;
}

JNIEXPORT jint ENGINE_FN(mutePublishStreamAudioJni)(JNIEnv *env, jclass cls, jboolean mute, jint channel)
{
    return bool_channel_call(env, "mutePublishStreamAudioJni", mute, channel);
}

JNIEXPORT jint ENGINE_FN(mutePublishStreamVideoJni)(JNIEnv *env, jclass cls, jboolean mute, jint channel)
{
    return bool_channel_call(env, "mutePublishStreamVideoJni", mute, channel);
}

JNIEXPORT jint ENGINE_FN(setStreamAlignmentPropertyJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "setStreamAlignmentPropertyJni", mode, channel);
}

JNIEXPORT jint ENGINE_FN(setCaptureVolumeJni)(JNIEnv *env, jclass cls, jint volume)
{
    zs_report(env, 0, "setCaptureVolumeJni", "%d", volume);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableTrafficControlJni)(JNIEnv *env, jclass cls, jboolean enable, jint property, jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "enableTrafficControlJni", "%s,%d,%d", ZS_BOOL(enable), property, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setMinVideoBitrateForTrafficControlJni)(JNIEnv *env, jclass cls, jint bitrate, jint mode,
                                                                jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setMinVideoBitrateForTrafficControlJni", "%d,%d,%d", bitrate, mode, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setMinVideoFpsForTrafficControlJni)(JNIEnv *env, jclass cls, jint fps, jint channel)
{
    return channel_call(env, "setMinVideoFpsForTrafficControlJni", fps, channel);
}

JNIEXPORT jint ENGINE_FN(setMinVideoResolutionForTrafficControlJni)(JNIEnv *env, jclass cls, jint width, jint height,
                                                                   jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setMinVideoResolutionForTrafficControlJni", "%d,%d,%d", width, height, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setTrafficControlFocusOnJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "setTrafficControlFocusOnJni", mode, channel);
}

JNIEXPORT jint ENGINE_FN(enablePublishDirectToCDNJni)(JNIEnv *env, jclass cls, jboolean enable, jobject config,
                                                     jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "enablePublishDirectToCDNJni", "%s,%s,%d", ZS_BOOL(enable), ZS_OBJ(config), channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setPublishWatermarkJni)(JNIEnv *env, jclass cls, jobject watermark, jboolean previewVisible,
                                                jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setPublishWatermarkJni", "%s,%s,%d", ZS_OBJ(watermark), ZS_BOOL(previewVisible), channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(enableHardwareEncoderJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    zs_report(env, 0, "enableHardwareEncoderJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableH265EncodeFallbackJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    h265_fallback = enable;
    zs_report(env, 0, "enableH265EncodeFallbackJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jint ENGINE_FN(isVideoEncoderSupportedJni)(JNIEnv *env, jclass cls, jint codec, jint backend)
{
    return codec == ZS_CODEC_DEFAULT;
}

JNIEXPORT jint ENGINE_FN(setSEIConfigJni)(JNIEnv *env, jclass cls, jobject config)
{
    zs_report(env, 0, "setSEIConfigJni", "%s", ZS_OBJ(config));
    return 0;
}

JNIEXPORT jint ENGINE_FN(sendSEIJni)(JNIEnv *env, jclass cls, jbyteArray data, jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "sendSEIJni", "%s,%d", ZS_OBJ(data), channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(sendSEISyncWithCustomVideoJni)(JNIEnv *env, jclass cls, jbyteArray data, jlong timeStampNs,
                                                       jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "sendSEISyncWithCustomVideoJni", "%s,%lld,%d", ZS_OBJ(data), (long long)timeStampNs, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(sendAudioSideInfoJni)(JNIEnv *env, jclass cls, jbyteArray data, jdouble timeStampMs,
                                              jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "sendAudioSideInfoJni", "%s,%g,%d", ZS_OBJ(data), timeStampMs, channel);
    return err;
}

/* ---------- playing ---------- */

/* Adds or refreshes the play entry of a stream; NULL when every entry is taken. */
static zs_play *add_play(const char *id, const char *room_id)
{
    zs_play *p = zs_find_play(id);
    zs_room *first = zs_first_room();
    int i;
    for (i = 0; !p && i < ZS_MAX_STREAMS; i++) {
        if (!zs_plays[i].used) {
            p = &zs_plays[i];
            memset(p, 0, sizeof(*p));
            p->used = 1;
            snprintf(p->stream_id, sizeof(p->stream_id), "%s", id);
        }
    }
    if (!p)
        return NULL;
    snprintf(p->room_id, sizeof(p->room_id), "%s", room_id[0] ? room_id : first ? first->room_id : "");
    return p;
}

/* The player's first-frame events for a stream that started playing. */
static void play_events(JNIEnv *env, const char *id, jstring stream)
{
    int w, h, fps, codec;
    stream_video(id, &w, &h, &fps, &codec);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerRecvVideoFirstFrame", "(Ljava/lang/String;)V", stream);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerSyncRecvVideoFirstFrame", "(Ljava/lang/String;)V", stream);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerRenderVideoFirstFrame", "(Ljava/lang/String;)V", stream);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerRenderCameraVideoFirstFrame", "(Ljava/lang/String;)V", stream);
    zs_call_void(env, ENGINE_CALLBACK, "onRemoteCameraStateUpdate", "(Ljava/lang/String;I)V", stream,
                 ZS_REMOTE_DEVICE_OPEN);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerVideoSizeChanged", "(Ljava/lang/String;II)V", stream, w, h);
    if (fps < 10)
        zs_call_void(env, ENGINE_CALLBACK, "onPlayerLowFpsWarning", "(ILjava/lang/String;)V", codec, stream);
}

/* Error of a play start: empty stream ID, or no free play entry. */
static int start_playing(const char *id, const char *room_id)
{
    if (!id[0])
        return ZS_ERROR_EMPTY_STREAM_ID;
    return add_play(id, room_id) ? 0 : ZS_ERROR_RESOURCE;
}

JNIEXPORT jint ENGINE_FN(startPlayingStreamJni)(JNIEnv *env, jclass cls, jstring streamID, jobject view, jint viewMode,
                                               jint background, jobject cdnConfig, jint resourceMode, jstring roomID,
                                               jint codec, jint sourceType, jint templateID, jboolean alphaBlend,
                                               jint switchMode, jint stopPublishType)
{
    char id[ZS_ID_LEN], room[ZS_ID_LEN];
    int err;
    zs_chars(env, streamID, id, sizeof(id));
    zs_chars(env, roomID, room, sizeof(room));
    err = start_playing(id, room);
    zs_report(env, err, "startPlayingStreamJni", "%s,%s,%d,%d,%s,%d,%s,%d,%d,%d,%s,%d,%d", streamID ? id : "null",
              ZS_OBJ(view), viewMode, background, ZS_OBJ(cdnConfig), resourceMode, roomID ? room : "null", codec, sourceType,
              templateID, ZS_BOOL(alphaBlend), switchMode, stopPublishType);
    if (!err)
        play_events(env, id, streamID);
    return err;
}

JNIEXPORT jint ENGINE_FN(startPlayingStreamInSceneJni)(JNIEnv *env, jclass cls, jstring streamID, jobject view,
                                                      jint viewMode, jint background, jboolean alphaBlend,
                                                      jint rangeSceneHandle, jint resourceMode, jobject cdnConfig)
{
    char id[ZS_ID_LEN];
    int err;
    zs_chars(env, streamID, id, sizeof(id));
    err = start_playing(id, "");
    zs_report(env, err, "startPlayingStreamInSceneJni", "%s,%s,%d,%d,%s,%d,%d,%s", streamID ? id : "null", ZS_OBJ(view),
              viewMode, background, ZS_BOOL(alphaBlend), rangeSceneHandle, resourceMode, ZS_OBJ(cdnConfig));
    if (!err)
        play_events(env, id, streamID);
    return err;
}

/* The play entry of a stream, or NULL; id receives the stream ID ("null" for a null string). */
static zs_play *played(JNIEnv *env, jstring stream, char *id, size_t size)
{
    zs_play *p;
    zs_chars(env, stream, id, size);
    p = id[0] ? zs_find_play(id) : NULL;
    if (!stream)
        snprintf(id, size, "null");
    return p;
}

JNIEXPORT jint ENGINE_FN(stopPlayingStreamJni)(JNIEnv *env, jclass cls, jstring streamID)
{
    char id[ZS_ID_LEN];
    zs_play *p = played(env, streamID, id, sizeof(id));
    int err = p ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    if (p)
        memset(p, 0, sizeof(*p));
    zs_report(env, err, "stopPlayingStreamJni", "%s", id);
    return err;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamDecryptionKeyJni)(JNIEnv *env, jclass cls, jstring streamID, jstring key)
{
    char id[ZS_ID_LEN], buf[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayStreamDecryptionKeyJni", "%s,%s", id, str_arg(env, key, buf, sizeof(buf)));
    return err;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamCrossAppInfoJni)(JNIEnv *env, jclass cls, jstring streamID, jlong appID,
                                                      jstring token)
{
    char id[ZS_ID_LEN], buf[1024];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayStreamCrossAppInfoJni", "%s,%lld,%s", id, (long long)appID,
              str_arg(env, token, buf, sizeof(buf)));
    return err;
}

JNIEXPORT jint ENGINE_FN(takePlayStreamSnapshotJni)(JNIEnv *env, jclass cls, jstring streamID)
{
    char id[ZS_ID_LEN];
    jobject bitmap = NULL;
    int err = ZS_ERROR_STREAM_NOT_ACTIVE, w, h, fps, codec;
    if (played(env, streamID, id, sizeof(id))) {
        err = 0;
        stream_video(id, &w, &h, &fps, &codec);
        bitmap = zs_new_bitmap(env, w, h);
    }
    zs_report(env, err, "takePlayStreamSnapshotJni", "%s", id);
    zs_call_void(env, ENGINE_CALLBACK, "onPlayerTakeSnapshotResult", "(ILjava/lang/String;Landroid/graphics/Bitmap;)V",
                 err, streamID, bitmap);
    if (bitmap)
        (*env)->DeleteLocalRef(env, bitmap);
    return err;
}

JNIEXPORT jint ENGINE_FN(setPlayVolumeJni)(JNIEnv *env, jclass cls, jstring streamID, jint volume)
{
    char id[ZS_ID_LEN];
    zs_play *p = played(env, streamID, id, sizeof(id));
    int err = p ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayVolumeJni", "%s,%d", id, volume);
    return err;
}

JNIEXPORT jint ENGINE_FN(setAllPlayStreamVolume)(JNIEnv *env, jclass cls, jint volume)
{
    zs_report(env, 0, "setAllPlayStreamVolume", "%d", volume);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamVideoTypeJni)(JNIEnv *env, jclass cls, jstring streamID, jint streamType)
{
    char id[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayStreamVideoTypeJni", "%s,%d", id, streamType);
    return err;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamBufferIntervalRangeJni)(JNIEnv *env, jclass cls, jstring streamID,
                                                             jint minBufferInterval, jint maxBufferInterval)
{
    char id[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayStreamBufferIntervalRangeJni", "%s,%d,%d", id, minBufferInterval, maxBufferInterval);
    return err;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamFocusOnJni)(JNIEnv *env, jclass cls, jstring streamID)
{
    char id[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "setPlayStreamFocusOnJni", "%s", id);
    return err;
}

JNIEXPORT jint ENGINE_FN(mutePlayStreamAudioJni)(JNIEnv *env, jclass cls, jstring streamID, jboolean mute)
{
    char id[ZS_ID_LEN];
    zs_play *p = played(env, streamID, id, sizeof(id));
    int err = p ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "mutePlayStreamAudioJni", "%s,%s", id, ZS_BOOL(mute));
    return err;
}

JNIEXPORT jint ENGINE_FN(mutePlayStreamVideoJni)(JNIEnv *env, jclass cls, jstring streamID, jboolean mute)
{
    char id[ZS_ID_LEN];
    zs_play *p = played(env, streamID, id, sizeof(id));
    int err = p ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "mutePlayStreamVideoJni", "%s,%s", id, ZS_BOOL(mute));
    return err;
}

/* Reports a mute of every played stream. */
static jint mute_all(JNIEnv *env, const char *api, jboolean mute)
{
    zs_report(env, 0, api, "%s", ZS_BOOL(mute));
    return 0;
}

JNIEXPORT jint ENGINE_FN(muteAllPlayStreamAudioJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    return mute_all(env, "muteAllPlayStreamAudioJni", mute);
}

JNIEXPORT jint ENGINE_FN(muteAllPlayAudioStreamsJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    return mute_all(env, "muteAllPlayAudioStreamsJni", mute);
}

JNIEXPORT jint ENGINE_FN(muteAllPlayStreamVideoJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    return mute_all(env, "muteAllPlayStreamVideoJni", mute);
}

JNIEXPORT jint ENGINE_FN(muteAllPlayVideoStreamsJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    return mute_all(env, "muteAllPlayVideoStreamsJni", mute);
}

JNIEXPORT jint ENGINE_FN(enableHardwareDecoderJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    zs_report(env, 0, "enableHardwareDecoderJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jint ENGINE_FN(isVideoDecoderSupportedJni)(JNIEnv *env, jclass cls, jint codec, jint backend)
{
    return codec == ZS_CODEC_DEFAULT;
}

JNIEXPORT jint ENGINE_FN(setPlayStreamsAlignmentPropertyJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setPlayStreamsAlignmentPropertyJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableVideoSuperResolutionJni)(JNIEnv *env, jclass cls, jstring streamID, jboolean enable)
{
    char id[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "enableVideoSuperResolutionJni", "%s,%s", id, ZS_BOOL(enable));
    return err;
}

JNIEXPORT jint ENGINE_FN(initVideoSuperResolutionJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "initVideoSuperResolutionJni", "");
    return 0;
}

JNIEXPORT jint ENGINE_FN(uninitVideoSuperResolutionJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "uninitVideoSuperResolutionJni", "");
    return 0;
}

JNIEXPORT jint ENGINE_FN(updatePlayingCanvas)(JNIEnv *env, jclass cls, jstring streamID, jobject view, jint viewMode,
                                             jint background)
{
    char id[ZS_ID_LEN];
    int err = played(env, streamID, id, sizeof(id)) ? 0 : ZS_ERROR_STREAM_NOT_ACTIVE;
    zs_report(env, err, "updatePlayingCanvas", "%s,%s,%d,%d", id, ZS_OBJ(view), viewMode, background);
    return err;
}

/* ---------- configs ---------- */

JNIEXPORT jobject ENGINE_FN(getAudioConfigJni)(JNIEnv *env, jclass cls, jint channel)
{
    zs_channel *c;
    jobject config, e;
    if (!zs_channel_ok(channel))
        return NULL;
    c = &zs_channels[channel];
    config = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoAudioConfig");
    zs_set_int(env, config, "bitrate", c->audio_bitrate);
    e = zs_enum(env, "im/zego/zegoexpress/constants/ZegoAudioChannel", c->audio_channel);
    zs_set_object(env, config, "channel", "Lim/zego/zegoexpress/constants/ZegoAudioChannel;", e);
    (*env)->DeleteLocalRef(env, e);
    e = zs_enum(env, "im/zego/zegoexpress/constants/ZegoAudioCodecID", c->audio_codec);
    zs_set_object(env, config, "codecID", "Lim/zego/zegoexpress/constants/ZegoAudioCodecID;", e);
    (*env)->DeleteLocalRef(env, e);
    return config;
}

JNIEXPORT jobject ENGINE_FN(getVideoConfigJni)(JNIEnv *env, jclass cls, jint channel)
{
    zs_channel *c;
    jobject config, e;
    if (!zs_channel_ok(channel))
        return NULL;
    c = &zs_channels[channel];
    config = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoVideoConfig");
    zs_set_int(env, config, "encodeWidth", c->encode_width);
    zs_set_int(env, config, "encodeHeight", c->encode_height);
    zs_set_int(env, config, "fps", c->fps);
    zs_set_int(env, config, "bitrate", c->bitrate);
    e = zs_enum(env, "im/zego/zegoexpress/constants/ZegoVideoCodecID", c->codec);
    zs_set_object(env, config, "codecID", "Lim/zego/zegoexpress/constants/ZegoVideoCodecID;", e);
    (*env)->DeleteLocalRef(env, e);
    return config;
}

/* -1 in a field means back to its default ((-1, -1, -1, channel) for a null config). */
JNIEXPORT jint ENGINE_FN(setAudioConfigJni)(JNIEnv *env, jclass cls, jint bitrate, jint audioChannel, jint codec,
                                           jint channel)
{
    zs_channel *c;
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setAudioConfigJni", "%d,%d,%d,%d", bitrate, audioChannel, codec, channel);
    if (err)
        return err;
    c = &zs_channels[channel];
    c->audio_bitrate = bitrate == -1 ? ZS_DEFAULT_AUDIO_BITRATE : bitrate;
    c->audio_channel = audioChannel == -1 ? ZS_DEFAULT_AUDIO_CHANNEL : audioChannel;
    c->audio_codec = codec == -1 ? ZS_DEFAULT_AUDIO_CODEC : codec;
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAudioCaptureStereoModeJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setAudioCaptureStereoModeJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableAlphaChannelVideoEncoderJni)(JNIEnv *env, jclass cls, jboolean enable, jint alphaLayout,
                                                           jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "enableAlphaChannelVideoEncoderJni", "%s,%d,%d", ZS_BOOL(enable), alphaLayout, channel);
    return err;
}

/* ---------- devices and audio route ---------- */

JNIEXPORT jint ENGINE_FN(setCameraStabilizationModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "setCameraStabilizationModeJni", mode, channel);
}

JNIEXPORT jint ENGINE_FN(muteMicrophoneJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    mic_muted = mute;
    zs_report(env, 0, "muteMicrophoneJni", "%s", ZS_BOOL(mute));
    return 0;
}

JNIEXPORT jint ENGINE_FN(muteSpeakerJni)(JNIEnv *env, jclass cls, jboolean mute)
{
    speaker_muted = mute;
    zs_report(env, 0, "muteSpeakerJni", "%s", ZS_BOOL(mute));
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableCameraJni)(JNIEnv *env, jclass cls, jboolean enable, jint channel)
{
    return bool_channel_call(env, "enableCameraJni", enable, channel);
}

JNIEXPORT jint ENGINE_FN(useFrontCameraJni)(JNIEnv *env, jclass cls, jboolean enable, jint channel)
{
    return bool_channel_call(env, "useFrontCameraJni", enable, channel);
}

JNIEXPORT jboolean ENGINE_FN(isMicrophoneMutedJni)(JNIEnv *env, jclass cls)
{
    return mic_muted ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean ENGINE_FN(isSpeakerMutedJni)(JNIEnv *env, jclass cls)
{
    return speaker_muted ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint ENGINE_FN(enableAudioCaptureDeviceJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    zs_report(env, 0, "enableAudioCaptureDeviceJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jboolean ENGINE_FN(isCameraFocusSupportedJni)(JNIEnv *env, jclass cls, jint channel)
{
    return zs_channel_ok(channel) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint ENGINE_FN(setCameraFocusModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "setCameraFocusModeJni", mode, channel);
}

static jint point_call(JNIEnv *env, const char *api, jfloat x, jfloat y, jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, api, "%g,%g,%d", x, y, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setCameraFocusPointInPreviewJni)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jint channel)
{
    return point_call(env, "setCameraFocusPointInPreviewJni", x, y, channel);
}

JNIEXPORT jint ENGINE_FN(setCameraExposureModeJni)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    return channel_call(env, "setCameraExposureModeJni", mode, channel);
}

JNIEXPORT jint ENGINE_FN(setCameraExposurePointInPreviewJni)(JNIEnv *env, jclass cls, jfloat x, jfloat y,
                                                            jint channel)
{
    return point_call(env, "setCameraExposurePointInPreviewJni", x, y, channel);
}

JNIEXPORT jint ENGINE_FN(setCameraExposureCompensationJni)(JNIEnv *env, jclass cls, jfloat value, jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "setCameraExposureCompensationJni", "%g,%d", value, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setCameraZoomFactorJni)(JNIEnv *env, jclass cls, jfloat factor, jint channel)
{
    if (!zs_channel_ok(channel)) {
        zs_report(env, ZS_ERROR_CHANNEL, "setCameraZoomFactorJni", "%g,%d", factor, channel);
        return ZS_ERROR_CHANNEL;
    }
    factor = factor < 1.0f ? 1.0f : factor > MAX_ZOOM ? MAX_ZOOM : factor;
    zs_report(env, 0, "setCameraZoomFactorJni", "%g,%d", factor, channel);
    return 0;
}

JNIEXPORT jfloat ENGINE_FN(getCameraMaxZoomFactorJni)(JNIEnv *env, jclass cls, jint channel)
{
    return zs_channel_ok(channel) ? MAX_ZOOM : 0.0f;
}

JNIEXPORT jint ENGINE_FN(enableCameraAdaptiveFPSJni)(JNIEnv *env, jclass cls, jboolean enable, jint minFPS, jint maxFPS,
                                                    jint channel)
{
    int err = zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
    zs_report(env, err, "enableCameraAdaptiveFPSJni", "%s,%d,%d,%d", ZS_BOOL(enable), minFPS, maxFPS, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(useAudioDeviceJni)(JNIEnv *env, jclass cls, jstring deviceID, jint type)
{
    char buf[ZS_ID_LEN];
    zs_report(env, 0, "useAudioDeviceJni", "%s,%d", str_arg(env, deviceID, buf, sizeof(buf)), type);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAudioDeviceModeJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setAudioDeviceModeJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(getAudioRouteTypeJni)(JNIEnv *env, jclass cls)
{
    return audio_route;
}

JNIEXPORT jint ENGINE_FN(setAudioRouteToSpeakerJni)(JNIEnv *env, jclass cls, jboolean toSpeaker)
{
    audio_route = toSpeaker ? ROUTE_SPEAKER : ROUTE_RECEIVER;
    zs_report(env, 0, "setAudioRouteToSpeakerJni", "%s", ZS_BOOL(toSpeaker));
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableHeadphoneMonitorJni)(JNIEnv *env, jclass cls, jboolean enable)
{
    zs_report(env, 0, "enableHeadphoneMonitorJni", "%s", ZS_BOOL(enable));
    return 0;
}

JNIEXPORT jint ENGINE_FN(setHeadphoneMonitorVolumeJni)(JNIEnv *env, jclass cls, jint volume)
{
    zs_report(env, 0, "setHeadphoneMonitorVolumeJni", "%d", volume);
    return 0;
}
