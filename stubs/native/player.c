/*
 * Part of the plain stand-in for the engine's native library: the media players
 * (ZegoMediaPlayerJniAPI) and the media data publishers (ZegoMediaDataJniApi).
 * A player plays only audio: it keeps the loaded bytes, reads PCM WAV headers for the
 * duration and hands the PCM from the play position on and the bytes to the data handlers when it starts.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "zego_stub.h"

#define MAX_PLAYERS 4
#define PATH_LEN 1024
#define FRAME_MS 20

/* ZegoMediaPlayerState */
#define NO_PLAY 0
#define PLAYING 1
#define PAUSING 2
#define PLAY_ENDED 3

typedef struct {
    long pcm_off, pcm_len;
    int rate, channels, bits;
    long long duration;
} wav_info;

typedef struct {
    int used, loaded, has_pcm;
    unsigned char *data;
    long size;
    wav_info wav;
    int state;
    long long base, started; /* position when (re)started or frozen, and the start time */
    float speed;
    int repeat, play_volume, publish_volume;
    int audio_data, block_data, block_size;
} player_t;

typedef struct {
    int used, has_file;
    char path[PATH_LEN];
    long long total, current;
} publisher_t;

static player_t players[MAX_PLAYERS];
static publisher_t publishers[ZS_MAX_CHANNELS];

static unsigned int le(const unsigned char *b, int n)
{
    unsigned int v = 0;
    while (n--)
        v = (v << 8) | b[n];
    return v;
}

/* Fills w and returns 1 when d holds a PCM WAV file. */
static int parse_wav(const unsigned char *d, long n, wav_info *w)
{
    long off = 12;
    int fmt = 0;
    memset(w, 0, sizeof *w);
    if (n < 12 || memcmp(d, "RIFF", 4) || memcmp(d + 8, "WAVE", 4))
        return 0;
    while (off + 8 <= n) {
        long len = le(d + off + 4, 4), body = off + 8;
        if (!memcmp(d + off, "fmt ", 4) && len >= 16 && body + 16 <= n) {
            fmt = le(d + body, 2) == 1;
            w->channels = le(d + body + 2, 2);
            w->rate = le(d + body + 4, 4);
            w->bits = le(d + body + 14, 2);
        } else if (!memcmp(d + off, "data", 4)) {
            w->pcm_off = body;
            w->pcm_len = len < n - body ? len : n - body;
            break;
        }
        off = body + len + (len & 1);
    }
    if (!fmt || !w->pcm_off || w->channels <= 0 || w->rate <= 0 || w->bits < 8) {
        memset(w, 0, sizeof *w);
        return 0;
    }
    w->duration = (long long)w->pcm_len * 1000 / ((long long)w->rate * w->channels * (w->bits / 8));
    return 1;
}

/* The whole file (malloc'd, *size bytes), or NULL when it can't be read. */
static unsigned char *read_file(const char *path, long *size)
{
    FILE *f = fopen(path, "rb");
    unsigned char *data = NULL;
    long n;
    if (!f)
        return NULL;
    if (!fseek(f, 0, SEEK_END) && (n = ftell(f)) >= 0 && !fseek(f, 0, SEEK_SET)
            && (data = malloc(n + 1)) && fread(data, 1, n, f) != (size_t)n) {
        free(data);
        data = NULL;
    }
    fclose(f);
    *size = data ? n : 0;
    return data;
}

static player_t *player_at(int idx)
{
    return idx >= 0 && idx < MAX_PLAYERS && players[idx].used ? &players[idx] : NULL;
}

static int player_err(int idx)
{
    return player_at(idx) ? 0 : ZS_ERROR_RESOURCE;
}

static void set_state(JNIEnv *env, int idx, player_t *p, int state)
{
    p->state = state;
    zs_call_void(env, PLAYER_CALLBACK, "onMediaPlayerStateUpdate", "(III)V", idx, state, 0);
}

/* The position now; a playing resource wraps with repeat, else ends past the duration. */
static long long position(player_t *p)
{
    long long pos = p->base;
    if (p->state != PLAYING)
        return pos;
    pos += (long long)((zs_now_ms() - p->started) * p->speed);
    if (pos < 0)
        pos = 0;
    if (pos <= p->wav.duration)
        return pos;
    if (p->repeat && p->wav.duration > 0)
        return pos % p->wav.duration;
    p->state = PLAY_ENDED;
    p->base = p->wav.duration;
    return p->base;
}

/* Takes data (malloc'd; NULL when err) as the resource of player idx, from start on. */
static int player_load(JNIEnv *env, int idx, unsigned char *data, long size, int err, long long start)
{
    player_t *p = player_at(idx);
    if (!p) {
        free(data);
        return ZS_ERROR_RESOURCE;
    }
    if (p->state != NO_PLAY)
        set_state(env, idx, p, NO_PLAY);
    free(p->data);
    p->data = data;
    p->size = err ? 0 : size;
    p->loaded = !err;
    p->has_pcm = !err && parse_wav(data, size, &p->wav);
    if (err)
        memset(&p->wav, 0, sizeof p->wav);
    p->base = err ? 0 : start;
    zs_call_void(env, PLAYER_CALLBACK, "onLoadResourceResult", "(II)V", idx, err);
    return err;
}

static int load_file(JNIEnv *env, int idx, const char *path, long long start)
{
    long size = 0;
    unsigned char *data = player_at(idx) ? read_file(path, &size) : NULL;
    return player_load(env, idx, data, size, data ? 0 : ZS_ERROR_FILE, start);
}

jint PLAYER_FN(createMediaPlayerJni)(JNIEnv *env, jclass cls)
{
    int i;
    for (i = 0; i < MAX_PLAYERS && players[i].used; i++)
        ;
    if (i == MAX_PLAYERS) {
        zs_report(env, ZS_ERROR_RESOURCE, "createMediaPlayerJni", "");
        return -1;
    }
    memset(&players[i], 0, sizeof players[i]);
    players[i].used = 1;
    players[i].speed = 1;
    players[i].play_volume = players[i].publish_volume = 60;
    zs_report(env, 0, "createMediaPlayerJni", "");
    return i;
}

jint PLAYER_FN(destroyMediaPlayerJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p) {
        free(p->data);
        memset(p, 0, sizeof *p);
    }
    zs_report(env, err, "destroyMediaPlayerJni", "%d", idx);
    return err;
}

jint PLAYER_FN(getCurrentStateJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    if (!p)
        return NO_PLAY;
    position(p);
    return p->state;
}

jint PLAYER_FN(startJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    int err = !p || !p->loaded ? ZS_ERROR_RESOURCE : 0;
    long off;
    zs_report(env, err, "startJni", "%d", idx);
    if (err)
        return err;
    p->base = position(p);
    if (p->state == PLAY_ENDED && p->base >= p->wav.duration)
        p->base = 0;
    p->started = zs_now_ms();
    set_state(env, idx, p, PLAYING);
    if (p->audio_data && p->has_pcm) {
        /* The PCM from the play position on goes to the audio handler in frames of FRAME_MS. */
        long sample = (long)p->wav.channels * (p->wav.bits / 8);
        long frame = p->wav.rate * sample * FRAME_MS / 1000;
        if (frame <= 0)
            frame = p->wav.pcm_len;
        for (off = (long)(p->base * p->wav.rate / 1000) * sample; off < p->wav.pcm_len; off += frame) {
            long n = p->wav.pcm_len - off < frame ? p->wav.pcm_len - off : frame;
            jobject buf = (*env)->NewDirectByteBuffer(env, p->data + p->wav.pcm_off + off, n);
            zs_call_void(env, PLAYER_CALLBACK, "onAudioFrame", "(ILjava/nio/ByteBuffer;III)V", idx, buf, (jint)n,
                    p->wav.rate, p->wav.channels);
            (*env)->DeleteLocalRef(env, buf);
        }
    }
    if (p->block_data && p->block_size > 0) {
        for (off = 0; off < p->size; off += p->block_size) {
            long n = p->size - off < p->block_size ? p->size - off : p->block_size;
            jobject buf = (*env)->NewDirectByteBuffer(env, p->data + off, n);
            zs_call_void(env, PLAYER_CALLBACK, "onBlockData", "(ILjava/nio/ByteBuffer;I)V", idx, buf, (jint)n);
            (*env)->DeleteLocalRef(env, buf);
        }
    }
    return 0;
}

jint PLAYER_FN(stopJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    zs_report(env, err, "stopJni", "%d", idx);
    if (p) {
        p->base = 0;
        if (p->state != NO_PLAY)
            set_state(env, idx, p, NO_PLAY);
    }
    return err;
}

jint PLAYER_FN(pauseJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    zs_report(env, err, "pauseJni", "%d", idx);
    if (p && p->state == PLAYING) {
        p->base = position(p);
        if (p->state == PLAYING)
            set_state(env, idx, p, PAUSING);
    }
    return err;
}

jint PLAYER_FN(resumeJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    zs_report(env, err, "resumeJni", "%d", idx);
    if (p && p->state == PAUSING) {
        p->started = zs_now_ms();
        set_state(env, idx, p, PLAYING);
    }
    return err;
}

jint PLAYER_FN(enableRepeatJni)(JNIEnv *env, jclass cls, jint idx, jboolean enable)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p) {
        p->base = position(p);
        p->started = zs_now_ms();
        p->repeat = enable;
    }
    zs_report(env, err, "enableRepeatJni", "%d,%s", idx, ZS_BOOL(enable));
    return err;
}

jint PLAYER_FN(enableAuxJni)(JNIEnv *env, jclass cls, jint idx, jboolean enable)
{
    int err = player_err(idx);
    zs_report(env, err, "enableAuxJni", "%d,%s", idx, ZS_BOOL(enable));
    return err;
}

jint PLAYER_FN(muteLocalJni)(JNIEnv *env, jclass cls, jint idx, jboolean mute)
{
    int err = player_err(idx);
    zs_report(env, err, "muteLocalJni", "%d,%s", idx, ZS_BOOL(mute));
    return err;
}

jint PLAYER_FN(setVolumeJni)(JNIEnv *env, jclass cls, jint idx, jint volume)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p)
        p->play_volume = p->publish_volume = volume;
    zs_report(env, err, "setVolumeJni", "%d,%d", idx, volume);
    return err;
}

jint PLAYER_FN(setPlaySpeedJni)(JNIEnv *env, jclass cls, jint idx, jfloat speed)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p) {
        p->base = position(p);
        p->started = zs_now_ms();
        p->speed = speed;
    }
    zs_report(env, err, "setPlaySpeedJni", "%d,%g", idx, speed);
    return err;
}

jint PLAYER_FN(setPlayerCanvasJni)(JNIEnv *env, jclass cls, jint idx, jobject view, jint viewMode,
        jint backgroundColor, jboolean alphaBlend)
{
    int err = player_err(idx);
    zs_report(env, err, "setPlayerCanvasJni", "%d,%s,%d,%d,%s", idx, view ? "object" : "null", viewMode,
            backgroundColor, ZS_BOOL(alphaBlend));
    return err;
}

jint PLAYER_FN(setProgressIntervalJni)(JNIEnv *env, jclass cls, jint idx, jlong millisecond)
{
    int err = player_err(idx);
    zs_report(env, err, "setProgressIntervalJni", "%d,%lld", idx, (long long)millisecond);
    return err;
}

jlong PLAYER_FN(getTotalDurationJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? p->wav.duration : -1;
}

jlong PLAYER_FN(getCurrentProgressJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? position(p) : -1;
}

jlong PLAYER_FN(getCurrentRenderingProgressJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? position(p) : -1;
}

jint PLAYER_FN(seekToJni)(JNIEnv *env, jclass cls, jint idx, jlong millisecond)
{
    player_t *p = player_at(idx);
    int seq = zs_next_seq();
    int err = !p ? ZS_ERROR_RESOURCE : millisecond < 0 || millisecond > p->wav.duration ? ZS_ERROR_SEEK : 0;
    if (!err) {
        position(p);
        p->base = millisecond;
        p->started = zs_now_ms();
    }
    zs_report(env, err, "seekToJni", "%d,%lld", idx, (long long)millisecond);
    zs_call_void(env, PLAYER_CALLBACK, "onSeekToResult", "(III)V", idx, seq, err);
    return seq;
}

jint PLAYER_FN(loadResourceJni)(JNIEnv *env, jclass cls, jint idx, jstring path)
{
    char buf[PATH_LEN];
    int err = load_file(env, idx, zs_chars(env, path, buf, sizeof buf), 0);
    zs_report(env, err, "loadResourceJni", "%d,%s", idx, path ? buf : "null");
    return err;
}

jint PLAYER_FN(loadResourceWithPositionJni)(JNIEnv *env, jclass cls, jint idx, jstring path, jlong startPosition)
{
    char buf[PATH_LEN];
    int err = load_file(env, idx, zs_chars(env, path, buf, sizeof buf), startPosition);
    zs_report(env, err, "loadResourceWithPositionJni", "%d,%s,%lld", idx, path ? buf : "null",
            (long long)startPosition);
    return err;
}

jint PLAYER_FN(loadResourceFromMediaDataJni)(JNIEnv *env, jclass cls, jint idx, jbyteArray input, jlong startPosition)
{
    jsize n = input ? (*env)->GetArrayLength(env, input) : 0;
    unsigned char *data = input ? malloc(n + 1) : NULL;
    int err;
    if (data)
        (*env)->GetByteArrayRegion(env, input, 0, n, (jbyte *)data);
    err = player_load(env, idx, data, n, data ? 0 : ZS_ERROR_BUFFER, startPosition);
    zs_report(env, err, "loadResourceFromMediaDataJni", "%d,%s,%lld", idx, input ? "object" : "null",
            (long long)startPosition);
    return err;
}

jint PLAYER_FN(loadResourceWithConfigJni)(JNIEnv *env, jclass cls, jint idx, jint loadType, jlong startPosition,
        jint alphaLayout, jstring filePath, jobject memory, jint memoryLength, jstring resourceID)
{
    char path[PATH_LEN], res[ZS_ID_LEN];
    unsigned char *data = NULL, *src = memory ? (*env)->GetDirectBufferAddress(env, memory) : NULL;
    int err;
    zs_chars(env, filePath, path, sizeof path);
    zs_chars(env, resourceID, res, sizeof res);
    if (loadType == 0) {
        err = load_file(env, idx, path, startPosition);
    } else if (loadType == 1) {
        if (src && memoryLength >= 0 && (*env)->GetDirectBufferCapacity(env, memory) >= memoryLength
                && (data = malloc(memoryLength + 1)))
            memcpy(data, src, memoryLength);
        err = player_load(env, idx, data, memoryLength, data ? 0 : ZS_ERROR_BUFFER, startPosition);
    } else {
        err = player_load(env, idx, NULL, 0, ZS_ERROR_RESOURCE, startPosition);
    }
    zs_report(env, err, "loadResourceWithConfigJni", "%d,%d,%lld,%d,%s,%s,%d,%s", idx, loadType,
            (long long)startPosition, alphaLayout, filePath ? path : "null", memory ? "object" : "null",
            memoryLength, resourceID ? res : "null");
    return err;
}

jint PLAYER_FN(loadCopyrightedMusicResourceWithPositionJni)(JNIEnv *env, jclass cls, jint idx, jstring resource,
        jlong startPosition)
{
    char buf[ZS_ID_LEN];
    int err = player_load(env, idx, NULL, 0, ZS_ERROR_RESOURCE, startPosition);
    zs_chars(env, resource, buf, sizeof buf);
    zs_report(env, err, "loadCopyrightedMusicResourceWithPositionJni", "%d,%s,%lld", idx, resource ? buf : "null",
            (long long)startPosition);
    return err;
}

jint PLAYER_FN(enableAudioDataJni)(JNIEnv *env, jclass cls, jboolean enable, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p)
        p->audio_data = enable;
    zs_report(env, err, "enableAudioDataJni", "%s,%d", ZS_BOOL(enable), idx);
    return err;
}

jint PLAYER_FN(enableVideoDataJni)(JNIEnv *env, jclass cls, jint idx, jboolean enable, jint format)
{
    int err = player_err(idx);
    zs_report(env, err, "enableVideoDataJni", "%d,%s,%d", idx, ZS_BOOL(enable), format);
    return err;
}

jint PLAYER_FN(enableBlockDataJni)(JNIEnv *env, jclass cls, jboolean enable, jint blockSize, jint idx)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p) {
        p->block_data = enable;
        p->block_size = blockSize;
    }
    zs_report(env, err, "enableBlockDataJni", "%s,%d,%d", ZS_BOOL(enable), blockSize, idx);
    return err;
}

void PLAYER_FN(enableLocalCacheJni)(JNIEnv *env, jclass cls, jboolean enable, jstring cacheDir, jint idx)
{
    char buf[PATH_LEN];
    zs_chars(env, cacheDir, buf, sizeof buf);
    zs_report(env, player_err(idx), "enableLocalCacheJni", "%s,%s,%d", ZS_BOOL(enable), cacheDir ? buf : "null", idx);
}

void PLAYER_FN(enableViewMirrorJni)(JNIEnv *env, jclass cls, jboolean enable, jint idx)
{
    zs_report(env, player_err(idx), "enableViewMirrorJni", "%s,%d", ZS_BOOL(enable), idx);
}

jint PLAYER_FN(getPlaybackStatisticsJni)(JNIEnv *env, jclass cls, jint idx, jobject info)
{
    player_t *p = player_at(idx);
    double fps;
    if (!p)
        return ZS_ERROR_RESOURCE;
    position(p);
    fps = p->state == PLAYING && p->has_pcm ? 1000.0 / FRAME_MS : 0;
    zs_set_double(env, info, "audioSourceFps", fps);
    zs_set_double(env, info, "audioDecodeFps", fps);
    zs_set_double(env, info, "audioRenderFps", fps);
    zs_set_double(env, info, "videoSourceFps", 0);
    zs_set_double(env, info, "videoDecodeFps", 0);
    zs_set_double(env, info, "videoRenderFps", 0);
    return 0;
}

jint PLAYER_FN(enableSoundLevelMonitor)(JNIEnv *env, jclass cls, jint idx, jboolean enable, jint millisecond)
{
    int err = player_err(idx);
    zs_report(env, err, "enableSoundLevelMonitor", "%d,%s,%d", idx, ZS_BOOL(enable), millisecond);
    return err;
}

jint PLAYER_FN(enableFrequencySpectrumMonitor)(JNIEnv *env, jclass cls, jint idx, jboolean enable, jint millisecond)
{
    int err = player_err(idx);
    zs_report(env, err, "enableFrequencySpectrumMonitor", "%d,%s,%d", idx, ZS_BOOL(enable), millisecond);
    return err;
}

jint PLAYER_FN(setPlayVolumeJni)(JNIEnv *env, jclass cls, jint idx, jint volume)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p)
        p->play_volume = volume;
    zs_report(env, err, "setPlayVolumeJni", "%d,%d", idx, volume);
    return err;
}

jint PLAYER_FN(setPublishVolumeJni)(JNIEnv *env, jclass cls, jint idx, jint volume)
{
    player_t *p = player_at(idx);
    int err = p ? 0 : ZS_ERROR_RESOURCE;
    if (p)
        p->publish_volume = volume;
    zs_report(env, err, "setPublishVolumeJni", "%d,%d", idx, volume);
    return err;
}

jint PLAYER_FN(getPlayVolumeJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? p->play_volume : 0;
}

jint PLAYER_FN(getPublishVolumeJni)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? p->publish_volume : 0;
}

jint PLAYER_FN(getAudioTrackCount)(JNIEnv *env, jclass cls, jint idx)
{
    player_t *p = player_at(idx);
    return p ? p->has_pcm : -1;
}

jint PLAYER_FN(setAudioTrackIndex)(JNIEnv *env, jclass cls, jint idx, jint track)
{
    player_t *p = player_at(idx);
    int err = !p || track < 0 || track >= p->has_pcm ? ZS_ERROR_RESOURCE : 0;
    zs_report(env, err, "setAudioTrackIndex", "%d,%d", idx, track);
    return err;
}

jint PLAYER_FN(setAudioTrackMode)(JNIEnv *env, jclass cls, jint idx, jint mode)
{
    int err = player_err(idx);
    zs_report(env, err, "setAudioTrackMode", "%d,%d", idx, mode);
    return err;
}

jint PLAYER_FN(setAudioTrackPublishIndex)(JNIEnv *env, jclass cls, jint idx, jint track)
{
    player_t *p = player_at(idx);
    int err = !p || track < 0 || track >= p->has_pcm ? ZS_ERROR_RESOURCE : 0;
    zs_report(env, err, "setAudioTrackPublishIndex", "%d,%d", idx, track);
    return err;
}

jint PLAYER_FN(setVoiceChangerParam)(JNIEnv *env, jclass cls, jint idx, jfloat pitch, jint audioChannel)
{
    int err = player_err(idx);
    zs_report(env, err, "setVoiceChangerParam", "%d,%g,%d", idx, pitch, audioChannel);
    return err;
}

jint PLAYER_FN(takeSnapshotJni)(JNIEnv *env, jclass cls, jint idx)
{
    zs_report(env, ZS_ERROR_RESOURCE, "takeSnapshotJni", "%d", idx);
    zs_call_void(env, PLAYER_CALLBACK, "onTakeSnapshotResult", "(IILandroid/graphics/Bitmap;)V", idx,
            ZS_ERROR_RESOURCE, NULL);
    return ZS_ERROR_RESOURCE;
}

jint PLAYER_FN(enableAccurateSeek)(JNIEnv *env, jclass cls, jint idx, jboolean enable, jobject config)
{
    int err = player_err(idx);
    zs_report(env, err, "enableAccurateSeek", "%d,%s,%s", idx, ZS_BOOL(enable), config ? "object" : "null");
    return err;
}

jint PLAYER_FN(setNetWorkResourceMaxCache)(JNIEnv *env, jclass cls, jint idx, jint seconds, jint sizeKB)
{
    int err = player_err(idx);
    zs_report(env, err, "setNetWorkResourceMaxCache", "%d,%d,%d", idx, seconds, sizeKB);
    return err;
}

jint PLAYER_FN(getNetWorkResourceCache)(JNIEnv *env, jclass cls, jint idx, jobject cache)
{
    if (!player_at(idx))
        return ZS_ERROR_RESOURCE;
    zs_set_int(env, cache, "time", 0);
    zs_set_int(env, cache, "size", 0);
    return 0;
}

jint PLAYER_FN(setNetWorkBufferThreshold)(JNIEnv *env, jclass cls, jint idx, jint threshold)
{
    int err = player_err(idx);
    zs_report(env, err, "setNetWorkBufferThreshold", "%d,%d", idx, threshold);
    return err;
}

jint PLAYER_FN(setActiveAudioChannelJni)(JNIEnv *env, jclass cls, jint idx, jint channel)
{
    int err = player_err(idx);
    zs_report(env, err, "setActiveAudioChannelJni", "%d,%d", idx, channel);
    return err;
}

jint PLAYER_FN(getMediaInfoJni)(JNIEnv *env, jclass cls, jint idx, jobject info)
{
    if (!player_at(idx))
        return ZS_ERROR_RESOURCE;
    zs_set_int(env, info, "width", 0);
    zs_set_int(env, info, "height", 0);
    zs_set_int(env, info, "frameRate", 0);
    return 0;
}

jint PLAYER_FN(clearViewJni)(JNIEnv *env, jclass cls, jint idx)
{
    int err = player_err(idx);
    zs_report(env, err, "clearViewJni", "%d", idx);
    return err;
}

void PLAYER_FN(updatePosition)(JNIEnv *env, jclass cls, jfloatArray position, jint idx)
{
    zs_report(env, player_err(idx), "updatePosition", "%s,%d", position ? "object" : "null", idx);
}

void PLAYER_FN(setHttpHeader)(JNIEnv *env, jclass cls, jobject headers, jint idx)
{
    zs_report(env, player_err(idx), "setHttpHeader", "%s,%d", headers ? "object" : "null", idx);
}

void PLAYER_FN(enableLiveAudioEffectJni)(JNIEnv *env, jclass cls, jboolean enable, jint idx, jint effect)
{
    zs_report(env, player_err(idx), "enableLiveAudioEffectJni", "%s,%d,%d", ZS_BOOL(enable), idx, effect);
}

void PLAYER_FN(setPlayMediaStreamTypeJni)(JNIEnv *env, jclass cls, jint idx, jint type)
{
    zs_report(env, player_err(idx), "setPlayMediaStreamTypeJni", "%d,%d", idx, type);
}

/* Media data publishers: index = publish channel. */

static publisher_t *publisher_at(int idx)
{
    return idx >= 0 && idx < ZS_MAX_CHANNELS && publishers[idx].used ? &publishers[idx] : NULL;
}

jint DATA_FN(createMediaDataPublisher)(JNIEnv *env, jclass cls, jint mode, jint channel)
{
    int ok = channel >= 0 && channel < ZS_MAX_CHANNELS;
    if (ok)
        publishers[channel].used = 1;
    zs_report(env, ok ? 0 : ZS_ERROR_CHANNEL, "createMediaDataPublisher", "%d,%d", mode, channel);
    return ok ? channel : -1;
}

void DATA_FN(addMediaFilePath)(JNIEnv *env, jclass cls, jint idx, jstring path, jboolean isClear)
{
    publisher_t *m = publisher_at(idx);
    char buf[PATH_LEN];
    unsigned char *data = NULL;
    long size = 0;
    wav_info w;
    int err = 0;
    zs_chars(env, path, buf, sizeof buf);
    if (!m)
        err = ZS_ERROR_RESOURCE;
    else if (!(data = read_file(buf, &size)))
        err = ZS_ERROR_FILE;
    zs_report(env, err, "addMediaFilePath", "%d,%s,%s", idx, path ? buf : "null", ZS_BOOL(isClear));
    if (err == ZS_ERROR_FILE) {
        zs_call_void(env, DATA_CALLBACK, "onMediaDataPublisherFileClose", "(IILjava/lang/String;)V", idx,
                ZS_ERROR_FILE, path);
    } else if (!err) {
        parse_wav(data, size, &w);
        free(data);
        m->has_file = 1;
        strcpy(m->path, buf);
        m->total = w.duration;
        m->current = 0;
        zs_call_void(env, DATA_CALLBACK, "onMediaDataPublisherFileOpen", "(ILjava/lang/String;)V", idx, path);
        zs_call_void(env, DATA_CALLBACK, "onMediaDataPublisherFileDataBegin", "(ILjava/lang/String;)V", idx, path);
    }
}

void DATA_FN(reset)(JNIEnv *env, jclass cls, jint idx)
{
    publisher_t *m = publisher_at(idx);
    zs_report(env, m ? 0 : ZS_ERROR_RESOURCE, "reset", "%d", idx);
    if (m && m->has_file) {
        jstring path = zs_jstring(env, m->path);
        m->has_file = 0;
        m->total = m->current = 0;
        zs_call_void(env, DATA_CALLBACK, "onMediaDataPublisherFileDataEnd", "(ILjava/lang/String;)V", idx, path);
        zs_call_void(env, DATA_CALLBACK, "onMediaDataPublisherFileClose", "(IILjava/lang/String;)V", idx, 0, path);
        (*env)->DeleteLocalRef(env, path);
    }
}

void DATA_FN(setVideoSendDelayTime)(JNIEnv *env, jclass cls, jint idx, jint delay)
{
    zs_report(env, publisher_at(idx) ? 0 : ZS_ERROR_RESOURCE, "setVideoSendDelayTime", "%d,%d", idx, delay);
}

void DATA_FN(seekTo)(JNIEnv *env, jclass cls, jint idx, jlong millisecond)
{
    publisher_t *m = publisher_at(idx);
    if (m)
        m->current = millisecond < 0 ? 0 : millisecond > m->total ? m->total : millisecond;
    zs_report(env, m ? 0 : ZS_ERROR_RESOURCE, "seekTo", "%d,%lld", idx, (long long)millisecond);
}

jlong DATA_FN(getTotalDuration)(JNIEnv *env, jclass cls, jint idx)
{
    publisher_t *m = publisher_at(idx);
    return m ? m->total : 0;
}

jlong DATA_FN(getCurrentDuration)(JNIEnv *env, jclass cls, jint idx)
{
    publisher_t *m = publisher_at(idx);
    return m ? m->current : 0;
}

void DATA_FN(destroyMediaDataPublisher)(JNIEnv *env, jclass cls, jint idx)
{
    publisher_t *m = publisher_at(idx);
    if (m)
        memset(m, 0, sizeof *m);
    zs_report(env, m ? 0 : ZS_ERROR_RESOURCE, "destroyMediaDataPublisher", "%d", idx);
}

void zs_reset_players(JNIEnv *env)
{
    int i;
    for (i = 0; i < MAX_PLAYERS; i++)
        free(players[i].data);
    memset(players, 0, sizeof players);
    memset(publishers, 0, sizeof publishers);
}
