/*
 * Plain stand-in for the engine's closed native library (libZegoExpressEngine.so).
 * It is not the engine: it answers every native method of ZegoExpressEngineJniAPI,
 * ZegoMediaPlayerJniAPI and ZegoMediaDataJniApi synchronously, on the calling thread, keeps only
 * the state its own answers need, and calls the Java callback layer before it returns.
 * This header holds what the stand-in's files share.
 */
#ifndef ZEGO_STUB_H
#define ZEGO_STUB_H

#include <jni.h>
#include <stddef.h>

#define ENGINE_FN(name) JNICALL Java_im_zego_zegoexpress_internal_ZegoExpressEngineJniAPI_##name
#define PLAYER_FN(name) JNICALL Java_im_zego_zegoexpress_internal_ZegoMediaPlayerJniAPI_##name
#define DATA_FN(name) JNICALL Java_im_zego_zegoexpress_internal_ZegoMediaDataJniApi_##name

#define ENGINE_CALLBACK "im/zego/zegoexpress/internal/ZegoExpressEngineJniCallback"
#define PLAYER_CALLBACK "im/zego/zegoexpress/internal/ZegoMediaPlayerJniCallback"
#define DATA_CALLBACK "im/zego/zegoexpress/internal/ZegoMediaDataJniCallback"

#define ZS_VERSION "3.14.5.38154"

/* Error codes the stand-in defines. */
#define ZS_ERROR_ENGINE 1001            /* engine init refused (app ID 0) */
#define ZS_ERROR_EMPTY_ROOM_ID 1002
#define ZS_ERROR_EMPTY_USER_ID 1003
#define ZS_ERROR_EMPTY_STREAM_ID 1004
#define ZS_ERROR_ROOM_NOT_LOGGED_IN 1005
#define ZS_ERROR_STREAM_NOT_ACTIVE 1006 /* not playing, or a channel neither previewing nor publishing */
#define ZS_ERROR_FILE 1007              /* a file that can't be read or written */
#define ZS_ERROR_CHANNEL 1008           /* publish channel out of range */
#define ZS_ERROR_RESOURCE 1009          /* a resource the stand-in does not know */
#define ZS_ERROR_SEEK 1010              /* seek beyond the duration */
#define ZS_ERROR_EMPTY_TASK_ID 1011
#define ZS_ERROR_TASK_NOT_STARTED 1012
#define ZS_ERROR_EMPTY_URL 1013
#define ZS_ERROR_BUFFER 1014            /* a data buffer that is not direct, or too short */
#define ZS_ERROR_NOT_SUPPORTED 1015     /* a codec the stand-in can't encode */

#define ZS_MAX_CHANNELS 4
#define ZS_MAX_STREAMS 16
#define ZS_MAX_ROOMS 8
#define ZS_ID_LEN 256

/* Enum values shared with im.zego.zegoexpress.constants. */
#define ZS_CODEC_DEFAULT 0
#define ZS_CODEC_H265 3
#define ZS_CODEC_UNKNOWN 100
#define ZS_ROOM_DISCONNECTED 0
#define ZS_ROOM_CONNECTED 2
#define ZS_REMOTE_DEVICE_OPEN 0
#define ZS_BUFFER_RAW_DATA 1
#define ZS_BUFFER_ENCODED_DATA 5

/* Default video config: 360x640 at 15 fps, 600 kbps. */
#define ZS_DEFAULT_WIDTH 360
#define ZS_DEFAULT_HEIGHT 640
#define ZS_DEFAULT_FPS 15
#define ZS_DEFAULT_BITRATE 600
/* Default audio config: 48 kbps, mono (1), default codec (0). */
#define ZS_DEFAULT_AUDIO_BITRATE 48
#define ZS_DEFAULT_AUDIO_CHANNEL 1
#define ZS_DEFAULT_AUDIO_CODEC 0

typedef struct {
    int previewing;
    int publishing;
    char stream_id[ZS_ID_LEN];
    char room_id[ZS_ID_LEN];
    char extra_info[1024];
    /* video config */
    int encode_width, encode_height, fps, bitrate, codec;
    /* audio config */
    int audio_bitrate, audio_channel, audio_codec;
    /* custom video switches and the capture buffer type (ZS_BUFFER_*) */
    int custom_capture, capture_buffer_type, custom_process;
    int flip_mode;
} zs_channel;

typedef struct {
    int used;
    char stream_id[ZS_ID_LEN];
    char room_id[ZS_ID_LEN];
} zs_play;

typedef struct {
    int used;
    char room_id[ZS_ID_LEN];
    char user_id[ZS_ID_LEN];
    char user_name[ZS_ID_LEN];
} zs_room;

extern int zs_engine_created;
extern zs_channel zs_channels[ZS_MAX_CHANNELS];
extern zs_play zs_plays[ZS_MAX_STREAMS];
extern zs_room zs_rooms[ZS_MAX_ROOMS];
extern int zs_custom_render_enabled; /* enableCustomVideoRenderJni */

/* How a report shows a boolean, an object, and a string argument read into buf. */
#define ZS_BOOL(b) ((b) ? "true" : "false")
#define ZS_OBJ(o) ((o) ? "object" : "null")
#define ZS_STR(js, buf) ((js) ? (buf) : "null")

/* A fresh sequence number for a call whose Java caller files a handler under it. */
int zs_next_seq(void);

/*
 * Reports (error, the native method's name as declared, the arguments it received) to
 * ZegoExpressEngineJniCallback.onApiCalledResult. fmt is a printf format for the arguments,
 * written as their values in declared order, separated by ",".
 */
void zs_report(JNIEnv *env, int error, const char *api, const char *fmt, ...);

/* Static calls on a callback-layer class; cls is one of the *_CALLBACK names. */
void zs_call_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jint zs_call_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jobject zs_call_object(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);

/* Copies a Java string into buf ("" for null) and returns buf. */
char *zs_chars(JNIEnv *env, jstring s, char *buf, size_t size);
/* A new Java string, or null for NULL. */
jstring zs_jstring(JNIEnv *env, const char *s);

/* Field access on entity objects (a null object reads as 0 / ""). */
jint zs_get_int(JNIEnv *env, jobject obj, const char *field);
jboolean zs_get_bool(JNIEnv *env, jobject obj, const char *field);
char *zs_get_string(JNIEnv *env, jobject obj, const char *field, char *buf, size_t size);
/* value() of an enum field whose type is enum_class ("im/zego/.../ZegoX"); def when null. */
jint zs_get_enum(JNIEnv *env, jobject obj, const char *field, const char *enum_class, jint def);
void zs_set_int(JNIEnv *env, jobject obj, const char *field, jint value);
void zs_set_long(JNIEnv *env, jobject obj, const char *field, jlong value);
void zs_set_double(JNIEnv *env, jobject obj, const char *field, jdouble value);
void zs_set_object(JNIEnv *env, jobject obj, const char *field, const char *sig, jobject value);

/* A new entity through its no-arg constructor; class as "im/zego/zegoexpress/entity/ZegoX". */
jobject zs_new_object(JNIEnv *env, const char *cls);
/* The enum constant for value, through the enum's static getZegoX(int) (named after the class). */
jobject zs_enum(JNIEnv *env, const char *enum_class, jint value);
/* A blank ARGB_8888 android.graphics.Bitmap of that size. */
jobject zs_new_bitmap(JNIEnv *env, int width, int height);
/* A new android.graphics.SurfaceTexture(texName), as a global reference. */
jobject zs_new_surface_texture(JNIEnv *env, int tex_name);

int zs_channel_ok(int channel);
void zs_channel_defaults(zs_channel *c);
zs_play *zs_find_play(const char *stream_id);
zs_room *zs_find_room(const char *room_id);
/* The first logged-in room, or NULL. */
zs_room *zs_first_room(void);
long long zs_now_ms(void);

/* Hooks between the stand-in's files. */
/* custom.c: a channel went from idle to previewing or publishing, and back. */
void zs_custom_channel_started(JNIEnv *env, int channel);
void zs_custom_channel_stopped(JNIEnv *env, int channel);
/* custom.c: publishing started on a channel (encoded capture traffic control). */
void zs_custom_publish_started(JNIEnv *env, int channel);
/* Each file resets its own state when the engine is uninitialised. */
void zs_reset_core(JNIEnv *env);
void zs_reset_publish(JNIEnv *env);
void zs_reset_custom(JNIEnv *env);
void zs_reset_players(JNIEnv *env);

#endif
