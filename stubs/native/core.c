/*
 * Part of the plain stand-in for the engine's native library: the helpers the stand-in's files
 * share, and the engine lifecycle, settings, rooms, room messages, mixer, CDN, stream extra info,
 * network, log and dump-data natives of ZegoExpressEngineJniAPI.
 */
#include "zego_stub.h"

#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>


#define ZS_MAX_TASKS 16

int zs_engine_created;
zs_channel zs_channels[ZS_MAX_CHANNELS];
zs_play zs_plays[ZS_MAX_STREAMS];
zs_room zs_rooms[ZS_MAX_ROOMS];
int zs_custom_render_enabled;

static int seq_counter;
static char mixer_tasks[ZS_MAX_TASKS][ZS_ID_LEN];
static long long broadcast_counter;
static int barrage_counter;

__attribute__((constructor)) static void zs_core_init(void)
{
    for (int i = 0; i < ZS_MAX_CHANNELS; i++)
        zs_channel_defaults(&zs_channels[i]);
}

/* ---------------------------------------------------------------- shared helpers */

static void clear_exception(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

int zs_next_seq(void)
{
    return ++seq_counter;
}

void zs_report(JNIEnv *env, int error, const char *api, const char *fmt, ...)
{
    char small[512], *buf = small;
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(small, sizeof small, fmt, ap);
    va_end(ap);
    if (n >= (int)sizeof small) {
        buf = malloc(n + 1);
        va_start(ap, fmt);
        vsnprintf(buf, n + 1, fmt, ap);
        va_end(ap);
    }
    jstring japi = zs_jstring(env, api), jinfo = zs_jstring(env, buf);
    zs_call_void(env, ENGINE_CALLBACK, "onApiCalledResult", "(ILjava/lang/String;Ljava/lang/String;)V",
                 error, japi, jinfo);
    (*env)->DeleteLocalRef(env, japi);
    (*env)->DeleteLocalRef(env, jinfo);
    if (buf != small)
        free(buf);
}

static jmethodID static_method(JNIEnv *env, const char *cls, const char *name, const char *sig, jclass *c)
{
    *c = (*env)->FindClass(env, cls);
    if (*c == NULL) {
        clear_exception(env);
        return NULL;
    }
    jmethodID m = (*env)->GetStaticMethodID(env, *c, name, sig);
    if (m == NULL) {
        clear_exception(env);
        (*env)->DeleteLocalRef(env, *c);
    }
    return m;
}

void zs_call_void(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
    jclass c;
    jmethodID m = static_method(env, cls, name, sig, &c);
    if (m == NULL)
        return;
    va_list ap;
    va_start(ap, sig);
    (*env)->CallStaticVoidMethodV(env, c, m, ap);
    va_end(ap);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
}

jint zs_call_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
    jclass c;
    jmethodID m = static_method(env, cls, name, sig, &c);
    if (m == NULL)
        return 0;
    va_list ap;
    va_start(ap, sig);
    jint r = (*env)->CallStaticIntMethodV(env, c, m, ap);
    va_end(ap);
    if ((*env)->ExceptionCheck(env))
        r = 0;
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    return r;
}

jobject zs_call_object(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
    jclass c;
    jmethodID m = static_method(env, cls, name, sig, &c);
    if (m == NULL)
        return NULL;
    va_list ap;
    va_start(ap, sig);
    jobject r = (*env)->CallStaticObjectMethodV(env, c, m, ap);
    va_end(ap);
    if ((*env)->ExceptionCheck(env))
        r = NULL;
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    return r;
}

char *zs_chars(JNIEnv *env, jstring s, char *buf, size_t size)
{
    buf[0] = 0;
    if (s == NULL)
        return buf;
    const char *p = (*env)->GetStringUTFChars(env, s, NULL);
    if (p == NULL)
        return buf;
    snprintf(buf, size, "%s", p);
    (*env)->ReleaseStringUTFChars(env, s, p);
    return buf;
}

jstring zs_jstring(JNIEnv *env, const char *s)
{
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

/* The field's ID on obj's class, or NULL (with the lookup error cleared) for a null object. */
static jfieldID field_id(JNIEnv *env, jobject obj, const char *field, const char *sig)
{
    if (obj == NULL)
        return NULL;
    jclass c = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, c, field, sig);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    return f;
}

static jobject get_object(JNIEnv *env, jobject obj, const char *field, const char *sig)
{
    jfieldID f = field_id(env, obj, field, sig);
    return f ? (*env)->GetObjectField(env, obj, f) : NULL;
}

jint zs_get_int(JNIEnv *env, jobject obj, const char *field)
{
    jfieldID f = field_id(env, obj, field, "I");
    return f ? (*env)->GetIntField(env, obj, f) : 0;
}

jboolean zs_get_bool(JNIEnv *env, jobject obj, const char *field)
{
    jfieldID f = field_id(env, obj, field, "Z");
    return f ? (*env)->GetBooleanField(env, obj, f) : JNI_FALSE;
}

char *zs_get_string(JNIEnv *env, jobject obj, const char *field, char *buf, size_t size)
{
    jstring s = get_object(env, obj, field, "Ljava/lang/String;");
    zs_chars(env, s, buf, size);
    (*env)->DeleteLocalRef(env, s);
    return buf;
}

jint zs_get_enum(JNIEnv *env, jobject obj, const char *field, const char *enum_class, jint def)
{
    char sig[256];
    snprintf(sig, sizeof sig, "L%s;", enum_class);
    jobject e = get_object(env, obj, field, sig);
    if (e == NULL)
        return def;
    jclass c = (*env)->GetObjectClass(env, e);
    jmethodID m = (*env)->GetMethodID(env, c, "value", "()I");
    jint v = def;
    if (m != NULL)
        v = (*env)->CallIntMethod(env, e, m);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    (*env)->DeleteLocalRef(env, e);
    return v;
}

void zs_set_int(JNIEnv *env, jobject obj, const char *field, jint value)
{
    jfieldID f = field_id(env, obj, field, "I");
    if (f)
        (*env)->SetIntField(env, obj, f, value);
}

void zs_set_long(JNIEnv *env, jobject obj, const char *field, jlong value)
{
    jfieldID f = field_id(env, obj, field, "J");
    if (f)
        (*env)->SetLongField(env, obj, f, value);
}

void zs_set_double(JNIEnv *env, jobject obj, const char *field, jdouble value)
{
    jfieldID f = field_id(env, obj, field, "D");
    if (f)
        (*env)->SetDoubleField(env, obj, f, value);
}

void zs_set_object(JNIEnv *env, jobject obj, const char *field, const char *sig, jobject value)
{
    jfieldID f = field_id(env, obj, field, sig);
    if (f)
        (*env)->SetObjectField(env, obj, f, value);
}

jobject zs_new_object(JNIEnv *env, const char *cls)
{
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) {
        clear_exception(env);
        return NULL;
    }
    jobject o = NULL;
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "()V");
    if (init != NULL)
        o = (*env)->NewObject(env, c, init);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    return o;
}

jobject zs_enum(JNIEnv *env, const char *enum_class, jint value)
{
    const char *simple = strrchr(enum_class, '/');
    simple = simple ? simple + 1 : enum_class;
    char name[128], sig[256];
    snprintf(name, sizeof name, "get%s", simple);
    snprintf(sig, sizeof sig, "(I)L%s;", enum_class);
    return zs_call_object(env, enum_class, name, sig, value);
}

jobject zs_new_bitmap(JNIEnv *env, int width, int height)
{
    jclass conf = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    if (conf == NULL) {
        clear_exception(env);
        return NULL;
    }
    jfieldID f = (*env)->GetStaticFieldID(env, conf, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    jobject argb = f ? (*env)->GetStaticObjectField(env, conf, f) : NULL;
    clear_exception(env);
    jobject bitmap = zs_call_object(env, "android/graphics/Bitmap", "createBitmap",
                                    "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;",
                                    width, height, argb);
    (*env)->DeleteLocalRef(env, argb);
    (*env)->DeleteLocalRef(env, conf);
    return bitmap;
}

jobject zs_new_surface_texture(JNIEnv *env, int tex_name)
{
    jclass c = (*env)->FindClass(env, "android/graphics/SurfaceTexture");
    if (c == NULL) {
        clear_exception(env);
        return NULL;
    }
    jobject global = NULL;
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(I)V");
    jobject st = init ? (*env)->NewObject(env, c, init, tex_name) : NULL;
    clear_exception(env);
    if (st != NULL) {
        global = (*env)->NewGlobalRef(env, st);
        (*env)->DeleteLocalRef(env, st);
    }
    (*env)->DeleteLocalRef(env, c);
    return global;
}

int zs_channel_ok(int channel)
{
    return channel >= 0 && channel < ZS_MAX_CHANNELS;
}

void zs_channel_defaults(zs_channel *c)
{
    memset(c, 0, sizeof *c);
    c->encode_width = ZS_DEFAULT_WIDTH;
    c->encode_height = ZS_DEFAULT_HEIGHT;
    c->fps = ZS_DEFAULT_FPS;
    c->bitrate = ZS_DEFAULT_BITRATE;
    c->codec = ZS_CODEC_DEFAULT;
    c->audio_bitrate = ZS_DEFAULT_AUDIO_BITRATE;
    c->audio_channel = ZS_DEFAULT_AUDIO_CHANNEL;
    c->audio_codec = ZS_DEFAULT_AUDIO_CODEC;
}

zs_play *zs_find_play(const char *stream_id)
{
    for (int i = 0; i < ZS_MAX_STREAMS; i++)
        if (zs_plays[i].used && strcmp(zs_plays[i].stream_id, stream_id) == 0)
            return &zs_plays[i];
    return NULL;
}

zs_room *zs_find_room(const char *room_id)
{
    for (int i = 0; i < ZS_MAX_ROOMS; i++)
        if (zs_rooms[i].used && strcmp(zs_rooms[i].room_id, room_id) == 0)
            return &zs_rooms[i];
    return NULL;
}

zs_room *zs_first_room(void)
{
    for (int i = 0; i < ZS_MAX_ROOMS; i++)
        if (zs_rooms[i].used)
            return &zs_rooms[i];
    return NULL;
}

long long zs_now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

void zs_reset_core(JNIEnv *env)
{
    (void)env;
    memset(zs_rooms, 0, sizeof zs_rooms);
    memset(mixer_tasks, 0, sizeof mixer_tasks);
    broadcast_counter = 0;
    barrage_counter = 0;
}

/* ---------------------------------------------------------------- local helpers */

/* A (seq, errorCode) result. */
static void result(JNIEnv *env, const char *name, int seq, int err)
{
    zs_call_void(env, ENGINE_CALLBACK, name, "(II)V", seq, err);
}

/* A (seq, errorCode, extendedData) result with empty extended data. */
static void result_json(JNIEnv *env, const char *name, int seq, int err)
{
    jstring data = zs_jstring(env, "{}");
    zs_call_void(env, ENGINE_CALLBACK, name, "(IILjava/lang/String;)V", seq, err, data);
    (*env)->DeleteLocalRef(env, data);
}

static void room_state(JNIEnv *env, const char *room_id, int state, int err)
{
    jstring room = zs_jstring(env, room_id), data = zs_jstring(env, "{}");
    zs_call_void(env, ENGINE_CALLBACK, "onRoomStateUpdate", "(Ljava/lang/String;IILjava/lang/String;)V",
                 room, state, err, data);
    (*env)->DeleteLocalRef(env, room);
    (*env)->DeleteLocalRef(env, data);
}

/* Logs into room_id (again is fine) and reports its state; returns the error. */
static int login_room(JNIEnv *env, const char *room_id, const char *user_id, const char *user_name)
{
    int err = 0;
    zs_room *r = NULL;
    if (!room_id[0])
        err = ZS_ERROR_EMPTY_ROOM_ID;
    else if (!user_id[0])
        err = ZS_ERROR_EMPTY_USER_ID;
    else if ((r = zs_find_room(room_id)) == NULL) {
        for (int i = 0; i < ZS_MAX_ROOMS && r == NULL; i++)
            if (!zs_rooms[i].used)
                r = &zs_rooms[i];
        if (r == NULL)
            err = ZS_ERROR_RESOURCE;
    }
    if (r != NULL) {
        r->used = 1;
        snprintf(r->room_id, ZS_ID_LEN, "%s", room_id);
        snprintf(r->user_id, ZS_ID_LEN, "%s", user_id);
        snprintf(r->user_name, ZS_ID_LEN, "%s", user_name);
    }
    room_state(env, room_id, err ? ZS_ROOM_DISCONNECTED : ZS_ROOM_CONNECTED, err);
    return err;
}

/* The streams this engine publishes or plays in the room leave it with the engine. */
static void logout_room(JNIEnv *env, zs_room *r)
{
    int i;
    for (i = 0; i < ZS_MAX_CHANNELS; i++)
        if (strcmp(zs_channels[i].room_id, r->room_id) == 0)
            zs_channels[i].room_id[0] = 0;
    for (i = 0; i < ZS_MAX_STREAMS; i++)
        if (strcmp(zs_plays[i].room_id, r->room_id) == 0)
            zs_plays[i].room_id[0] = 0;
    r->used = 0;
    room_state(env, r->room_id, ZS_ROOM_DISCONNECTED, 0);
}

/* The error of a message to a room. */
static int message_error(const char *room_id)
{
    if (!room_id[0])
        return ZS_ERROR_EMPTY_ROOM_ID;
    return zs_find_room(room_id) ? 0 : ZS_ERROR_ROOM_NOT_LOGGED_IN;
}

static int array_length(JNIEnv *env, jarray a)
{
    return a ? (*env)->GetArrayLength(env, a) : 0;
}

static int find_task(const char *task_id)
{
    for (int i = 0; i < ZS_MAX_TASKS; i++)
        if (mixer_tasks[i][0] && strcmp(mixer_tasks[i], task_id) == 0)
            return i;
    return -1;
}

/* Remembers task_id as running; returns the error. */
static int add_task(const char *task_id)
{
    if (find_task(task_id) >= 0)
        return 0;
    for (int i = 0; i < ZS_MAX_TASKS; i++)
        if (!mixer_tasks[i][0]) {
            snprintf(mixer_tasks[i], ZS_ID_LEN, "%s", task_id);
            return 0;
        }
    return ZS_ERROR_RESOURCE;
}

/* Forgets task_id; returns the error when it is not running. */
static int remove_task(const char *task_id)
{
    int i = find_task(task_id);
    if (i < 0)
        return ZS_ERROR_TASK_NOT_STARTED;
    mixer_tasks[i][0] = 0;
    return 0;
}

/* ---------------------------------------------------------------- engine lifecycle and settings */

JNIEXPORT jint ENGINE_FN(engineInitJni)(JNIEnv *env, jclass cls, jlong appID, jstring appSign, jboolean isTestEnv,
                                        jint scenario, jobject context)
{
    char sign[ZS_ID_LEN];
    zs_chars(env, appSign, sign, sizeof sign);
    int err = appID == 0 ? ZS_ERROR_ENGINE : 0;
    if (!err)
        zs_engine_created = 1;
    zs_report(env, err, "engineInitJni", "%lld,%s,%s,%d,%s", (long long)appID, ZS_STR(appSign, sign), ZS_BOOL(isTestEnv),
              scenario, ZS_OBJ(context));
    return err;
}

JNIEXPORT void ENGINE_FN(setEngineInitConfigToJni)(JNIEnv *env, jclass cls, jobject config, jstring logPath,
                                                   jlong logSize, jint logCount, jstring advancedConfig)
{
    char path[1024], advanced[4096];
    zs_chars(env, logPath, path, sizeof path);
    zs_chars(env, advancedConfig, advanced, sizeof advanced);
    zs_report(env, 0, "setEngineInitConfigToJni", "%s,%s,%lld,%d,%s", ZS_OBJ(config), ZS_STR(logPath, path),
              (long long)logSize, logCount, ZS_STR(advancedConfig, advanced));
}

JNIEXPORT jint ENGINE_FN(engineUninitAsyncJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "engineUninitAsyncJni", "");
    zs_reset_core(env);
    zs_reset_publish(env);
    zs_reset_custom(env);
    zs_reset_players(env);
    zs_engine_created = 0;
    zs_call_void(env, ENGINE_CALLBACK, "onDestroyCompletion", "()V");
    return 0;
}

JNIEXPORT jint ENGINE_FN(setRoomModeJni)(JNIEnv *env, jclass cls, jint mode)
{
    zs_report(env, 0, "setRoomModeJni", "%d", mode);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setGeoFenceJni)(JNIEnv *env, jclass cls, jint type, jintArray areaList)
{
    int n = array_length(env, areaList);
    char *areas = malloc(n * 12 + 8);
    strcpy(areas, "null");
    if (areaList != NULL) {
        jint *a = (*env)->GetIntArrayElements(env, areaList, NULL);
        int len = sprintf(areas, "[");
        for (int i = 0; i < n; i++)
            len += sprintf(areas + len, i ? " %d" : "%d", a[i]);
        strcpy(areas + len, "]");
        (*env)->ReleaseIntArrayElements(env, areaList, a, JNI_ABORT);
    }
    zs_report(env, 0, "setGeoFenceJni", "%d,%s", type, areas);
    free(areas);
    return 0;
}

JNIEXPORT jstring ENGINE_FN(getVersionJni)(JNIEnv *env, jclass cls)
{
    return zs_jstring(env, ZS_VERSION);
}

/* Answers {"params":<params as a JSON string>}. */
JNIEXPORT jstring ENGINE_FN(callExperimentalAPIJni)(JNIEnv *env, jclass cls, jstring params)
{
    const char *p = params ? (*env)->GetStringUTFChars(env, params, NULL) : NULL;
    char *json = malloc((p ? strlen(p) * 6 : 4) + 16);
    int len = sprintf(json, "{\"params\":");
    if (p == NULL) {
        len += sprintf(json + len, "null");
    } else {
        json[len++] = '"';
        for (const unsigned char *c = (const unsigned char *)p; *c; c++) {
            if (*c == '"' || *c == '\\')
                len += sprintf(json + len, "\\%c", *c);
            else if (*c < 0x20)
                len += sprintf(json + len, "\\u%04x", *c);
            else
                json[len++] = *c;
        }
        json[len++] = '"';
    }
    strcpy(json + len, "}");
    zs_report(env, 0, "callExperimentalAPIJni", "%s", p ? p : "null");
    if (p)
        (*env)->ReleaseStringUTFChars(env, params, p);
    jstring answer = zs_jstring(env, json);
    free(json);
    return answer;
}

/* The stand-in has the audio, video and AI voice changer features (0, 1, 2). */
JNIEXPORT jboolean ENGINE_FN(isFeatureSupportedJni)(JNIEnv *env, jclass cls, jint featureType)
{
    return featureType >= 0 && featureType <= 2;
}

JNIEXPORT jint ENGINE_FN(uploadLogJni)(JNIEnv *env, jclass cls)
{
    int seq = zs_next_seq();
    zs_report(env, 0, "uploadLogJni", "");
    result(env, "onUploadLogResult", seq, 0);
    return seq;
}

JNIEXPORT void ENGINE_FN(enableDebugAssistant)(JNIEnv *env, jclass cls, jboolean enable)
{
    zs_report(env, 0, "enableDebugAssistant", "%s", ZS_BOOL(enable));
}

JNIEXPORT void ENGINE_FN(setRoomScenario)(JNIEnv *env, jclass cls, jint scenario)
{
    zs_report(env, 0, "setRoomScenario", "%d", scenario);
}

JNIEXPORT void ENGINE_FN(setPlatformLanguageJni)(JNIEnv *env, jclass cls, jint language)
{
    zs_report(env, 0, "setPlatformLanguageJni", "%d", language);
}

JNIEXPORT void ENGINE_FN(logNoticeJni)(JNIEnv *env, jclass cls, jstring content, jstring key)
{
    char a[1024], b[1024];
    zs_chars(env, content, a, sizeof a);
    zs_chars(env, key, b, sizeof b);
    zs_report(env, 0, "logNoticeJni", "%s,%s", ZS_STR(content, a), ZS_STR(key, b));
}

JNIEXPORT void ENGINE_FN(handleApiCalledResult)(JNIEnv *env, jclass cls, jstring callbackIdentifier, jint errorCode)
{
    char id[ZS_ID_LEN];
    zs_chars(env, callbackIdentifier, id, sizeof id);
    zs_report(env, errorCode, id, "");
}

JNIEXPORT void ENGINE_FN(setLogConfigToJni)(JNIEnv *env, jclass cls, jstring logPath, jlong logSize, jint logCount)
{
    char path[1024];
    zs_chars(env, logPath, path, sizeof path);
    zs_report(env, 0, "setLogConfigToJni", "%s,%lld,%d", ZS_STR(logPath, path), (long long)logSize, logCount);
}

JNIEXPORT void ENGINE_FN(setLicenseToJni)(JNIEnv *env, jclass cls, jstring license)
{
    char text[4096];
    zs_chars(env, license, text, sizeof text);
    zs_report(env, 0, "setLicenseToJni", "%s", ZS_STR(license, text));
}

JNIEXPORT void ENGINE_FN(setLocalProxyConfigToJni)(JNIEnv *env, jclass cls, jobjectArray proxyInfoList,
                                                   jboolean refreshNow)
{
    zs_report(env, 0, "setLocalProxyConfigToJni", "%d,%s", array_length(env, proxyInfoList), ZS_BOOL(refreshNow));
}

JNIEXPORT void ENGINE_FN(setCloudProxyConfigToJni)(JNIEnv *env, jclass cls, jobjectArray proxyInfoList,
                                                   jstring authInfo, jboolean refreshNow)
{
    char auth[ZS_ID_LEN];
    zs_chars(env, authInfo, auth, sizeof auth);
    zs_report(env, 0, "setCloudProxyConfigToJni", "%d,%s,%s", array_length(env, proxyInfoList),
              ZS_STR(authInfo, auth), ZS_BOOL(refreshNow));
}

/* ---------------------------------------------------------------- rooms */

JNIEXPORT jint ENGINE_FN(loginRoomWithCallbackJni)(JNIEnv *env, jclass cls, jobject user, jstring roomID,
                                                   jobject config)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN], user_id[ZS_ID_LEN], user_name[ZS_ID_LEN], shown[3 * ZS_ID_LEN];
    zs_chars(env, roomID, room, sizeof room);
    zs_get_string(env, user, "userID", user_id, sizeof user_id);
    zs_get_string(env, user, "userName", user_name, sizeof user_name);
    snprintf(shown, sizeof shown, user ? "{userID:%s userName:%s}" : "null", user_id, user_name);
    int err = login_room(env, room, user_id, user_name);
    zs_report(env, err, "loginRoomWithCallbackJni", "%s,%s,%s", shown, ZS_STR(roomID, room), ZS_OBJ(config));
    result_json(env, "onRoomLoginResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(logoutRoomWithCallbackJni)(JNIEnv *env, jclass cls, jstring roomID)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN];
    zs_chars(env, roomID, room, sizeof room);
    zs_room *r = zs_find_room(room);
    int err = r ? 0 : ZS_ERROR_ROOM_NOT_LOGGED_IN;
    if (r)
        logout_room(env, r);
    zs_report(env, err, "logoutRoomWithCallbackJni", "%s", ZS_STR(roomID, room));
    result_json(env, "onRoomLogoutResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(logoutAllRoomWithCallbackJni)(JNIEnv *env, jclass cls)
{
    int seq = zs_next_seq();
    for (int i = 0; i < ZS_MAX_ROOMS; i++)
        if (zs_rooms[i].used)
            logout_room(env, &zs_rooms[i]);
    zs_report(env, 0, "logoutAllRoomWithCallbackJni", "");
    result_json(env, "onRoomLogoutResult", seq, 0);
    return seq;
}

JNIEXPORT jint ENGINE_FN(switchRoomJni)(JNIEnv *env, jclass cls, jstring fromRoomID, jstring toRoomID, jobject config)
{
    char from[ZS_ID_LEN], to[ZS_ID_LEN], user_id[ZS_ID_LEN], user_name[ZS_ID_LEN];
    zs_chars(env, fromRoomID, from, sizeof from);
    zs_chars(env, toRoomID, to, sizeof to);
    zs_room *r = zs_find_room(from);
    int err = ZS_ERROR_ROOM_NOT_LOGGED_IN;
    if (r) {
        strcpy(user_id, r->user_id);
        strcpy(user_name, r->user_name);
        logout_room(env, r);
        err = login_room(env, to, user_id, user_name);
    }
    zs_report(env, err, "switchRoomJni", "%s,%s,%s", ZS_STR(fromRoomID, from), ZS_STR(toRoomID, to), ZS_OBJ(config));
    return err;
}

JNIEXPORT jint ENGINE_FN(setRoomExtraInfoJni)(JNIEnv *env, jclass cls, jstring roomID, jstring key, jstring value)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN], k[ZS_ID_LEN], v[1024];
    zs_chars(env, roomID, room, sizeof room);
    zs_chars(env, key, k, sizeof k);
    zs_chars(env, value, v, sizeof v);
    int err = zs_find_room(room) ? 0 : ZS_ERROR_ROOM_NOT_LOGGED_IN;
    zs_report(env, err, "setRoomExtraInfoJni", "%s,%s,%s", ZS_STR(roomID, room), ZS_STR(key, k), ZS_STR(value, v));
    result(env, "onRoomSetRoomExtraInfoResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(renewTokenJni)(JNIEnv *env, jclass cls, jstring roomID, jstring token)
{
    char room[ZS_ID_LEN], t[1024];
    zs_chars(env, roomID, room, sizeof room);
    zs_chars(env, token, t, sizeof t);
    int err = zs_find_room(room) ? 0 : ZS_ERROR_ROOM_NOT_LOGGED_IN;
    zs_report(env, err, "renewTokenJni", "%s,%s", ZS_STR(roomID, room), ZS_STR(token, t));
    return err;
}

/* Adds a ZegoStream (user IDs, streamID, extraInfo) to list. */
static void add_stream(JNIEnv *env, jobject list, const char *user_id, const char *user_name,
                       const char *stream_id, const char *extra_info)
{
    const char *s = "Ljava/lang/String;";
    jobject stream = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoStream");
    jobject user = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoUser");
    jstring uid = zs_jstring(env, user_id), uname = zs_jstring(env, user_name);
    jstring sid = zs_jstring(env, stream_id), extra = zs_jstring(env, extra_info);
    zs_set_object(env, user, "userID", s, uid);
    zs_set_object(env, user, "userName", s, uname);
    zs_set_object(env, stream, "user", "Lim/zego/zegoexpress/entity/ZegoUser;", user);
    zs_set_object(env, stream, "streamID", s, sid);
    zs_set_object(env, stream, "extraInfo", s, extra);
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    jmethodID add = (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z");
    if (list != NULL && stream != NULL)
        (*env)->CallBooleanMethod(env, list, add, stream);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, c);
    (*env)->DeleteLocalRef(env, uid);
    (*env)->DeleteLocalRef(env, uname);
    (*env)->DeleteLocalRef(env, sid);
    (*env)->DeleteLocalRef(env, extra);
    (*env)->DeleteLocalRef(env, user);
    (*env)->DeleteLocalRef(env, stream);
}

JNIEXPORT jobject ENGINE_FN(getRoomStreamListJni)(JNIEnv *env, jclass cls, jstring roomID, jint streamListType)
{
    const char *list_sig = "Ljava/util/ArrayList;";
    char room[ZS_ID_LEN];
    zs_chars(env, roomID, room, sizeof room);
    zs_room *r = zs_find_room(room);
    jobject answer = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoRoomStreamList");
    if (streamListType == 1 || streamListType == 2) {
        jobject list = get_object(env, answer, "publishStreamList", list_sig);
        for (int i = 0; i < ZS_MAX_CHANNELS; i++)
            if (zs_channels[i].publishing && strcmp(zs_channels[i].room_id, room) == 0)
                add_stream(env, list, r ? r->user_id : "", r ? r->user_name : "", zs_channels[i].stream_id,
                           zs_channels[i].extra_info);
        (*env)->DeleteLocalRef(env, list);
    }
    if (streamListType == 0 || streamListType == 2) {
        jobject list = get_object(env, answer, "playStreamList", list_sig);
        for (int i = 0; i < ZS_MAX_STREAMS; i++)
            if (zs_plays[i].used && strcmp(zs_plays[i].room_id, room) == 0)
                add_stream(env, list, "", "", zs_plays[i].stream_id, "");
        (*env)->DeleteLocalRef(env, list);
    }
    return answer;
}

/* ---------------------------------------------------------------- room messages */

JNIEXPORT jint ENGINE_FN(sendBroadcastMessageJni)(JNIEnv *env, jclass cls, jstring roomID, jstring message)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN], text[1024];
    zs_chars(env, roomID, room, sizeof room);
    zs_chars(env, message, text, sizeof text);
    int err = message_error(room);
    jlong id = err ? 0 : ++broadcast_counter;
    zs_report(env, err, "sendBroadcastMessageJni", "%s,%s", ZS_STR(roomID, room), ZS_STR(message, text));
    zs_call_void(env, ENGINE_CALLBACK, "onIMSendBroadcastMessageResult", "(IIJ)V", seq, err, id);
    return seq;
}

JNIEXPORT jint ENGINE_FN(sendBarrageMessageJni)(JNIEnv *env, jclass cls, jstring roomID, jstring message)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN], text[1024], id[32] = "";
    zs_chars(env, roomID, room, sizeof room);
    zs_chars(env, message, text, sizeof text);
    int err = message_error(room);
    if (!err)
        snprintf(id, sizeof id, "barrage-%d", ++barrage_counter);
    zs_report(env, err, "sendBarrageMessageJni", "%s,%s", ZS_STR(roomID, room), ZS_STR(message, text));
    jstring jid = zs_jstring(env, id);
    zs_call_void(env, ENGINE_CALLBACK, "onIMSendBarrageMessageResult", "(IILjava/lang/String;)V", seq, err, jid);
    (*env)->DeleteLocalRef(env, jid);
    return seq;
}

/* The Java caller passes (roomID, toUserList, command). */
JNIEXPORT jint ENGINE_FN(sendCustomerMessageJni)(JNIEnv *env, jclass cls, jstring roomID, jobjectArray toUserList,
                                                 jstring message)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN], text[1024];
    zs_chars(env, roomID, room, sizeof room);
    zs_chars(env, message, text, sizeof text);
    int err = message_error(room);
    zs_report(env, err, "sendCustomerMessageJni", "%s,%d,%s", ZS_STR(roomID, room), array_length(env, toUserList),
              ZS_STR(message, text));
    result(env, "onIMSendCustomCommandResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(sendTransparentMessageJni)(JNIEnv *env, jclass cls, jstring roomID, jint mode, jint type,
                                                    jobjectArray toUserList, jbyteArray data, jint timeOut)
{
    int seq = zs_next_seq();
    char room[ZS_ID_LEN];
    zs_chars(env, roomID, room, sizeof room);
    int err = message_error(room);
    zs_report(env, err, "sendTransparentMessageJni", "%s,%d,%d,%d,%d,%d", ZS_STR(roomID, room), mode, type,
              array_length(env, toUserList), array_length(env, data), timeOut);
    result(env, "onRoomSendTransparentMessageResult", seq, err);
    return seq;
}

/* ---------------------------------------------------------------- mixer */

JNIEXPORT jint ENGINE_FN(startMixerJni)(JNIEnv *env, jclass cls, jobject mixerTask)
{
    int seq = zs_next_seq();
    char task_id[ZS_ID_LEN], target[ZS_ID_LEN], shown[4096];
    zs_get_string(env, mixerTask, "taskID", task_id, sizeof task_id);
    int len = snprintf(shown, sizeof shown, "{taskID:%s outputs:[", task_id);
    jobject outputs = get_object(env, mixerTask, "outputList", "Ljava/util/ArrayList;");
    if (outputs != NULL) {
        jclass c = (*env)->FindClass(env, "java/util/ArrayList");
        jmethodID size = (*env)->GetMethodID(env, c, "size", "()I");
        jmethodID get = (*env)->GetMethodID(env, c, "get", "(I)Ljava/lang/Object;");
        int n = (*env)->CallIntMethod(env, outputs, size);
        for (int i = 0; i < n && len < (int)sizeof shown; i++) {
            jobject output = (*env)->CallObjectMethod(env, outputs, get, i);
            jobject video = get_object(env, output, "videoConfig", "Lim/zego/zegoexpress/entity/ZegoMixerVideoConfig;");
            zs_get_string(env, output, "target", target, sizeof target);
            len += snprintf(shown + len, sizeof shown - len, i ? " %s:%d" : "%s:%d", target,
                            zs_get_int(env, video, "bitrate"));
            (*env)->DeleteLocalRef(env, video);
            (*env)->DeleteLocalRef(env, output);
        }
        (*env)->DeleteLocalRef(env, c);
        (*env)->DeleteLocalRef(env, outputs);
    }
    if (len < (int)sizeof shown)
        snprintf(shown + len, sizeof shown - len, "]}");
    int err = task_id[0] ? add_task(task_id) : ZS_ERROR_EMPTY_TASK_ID;
    zs_report(env, err, "startMixerJni", "%s", mixerTask ? shown : "null");
    result_json(env, "onMixerStartResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(stopMixerJni)(JNIEnv *env, jclass cls, jobject mixerTask)
{
    int seq = zs_next_seq();
    char task_id[ZS_ID_LEN], shown[ZS_ID_LEN + 16];
    zs_get_string(env, mixerTask, "taskID", task_id, sizeof task_id);
    snprintf(shown, sizeof shown, mixerTask ? "{taskID:%s}" : "null", task_id);
    int err = remove_task(task_id);
    zs_report(env, err, "stopMixerJni", "%s", shown);
    result(env, "onMixerStopResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(startOrStopAutoMixerJni)(JNIEnv *env, jclass cls, jobject autoMixerTask, jboolean start)
{
    int seq = zs_next_seq();
    char task_id[ZS_ID_LEN], room[ZS_ID_LEN], shown[3 * ZS_ID_LEN];
    zs_get_string(env, autoMixerTask, "taskID", task_id, sizeof task_id);
    zs_get_string(env, autoMixerTask, "roomID", room, sizeof room);
    snprintf(shown, sizeof shown, autoMixerTask ? "{taskID:%s roomID:%s}" : "null", task_id, room);
    int err = 0;
    if (!task_id[0])
        err = ZS_ERROR_EMPTY_TASK_ID;
    else if (!zs_find_room(room))
        err = ZS_ERROR_ROOM_NOT_LOGGED_IN;
    else
        err = start ? add_task(task_id) : remove_task(task_id);
    zs_report(env, err, "startOrStopAutoMixerJni", "%s,%s", shown, ZS_BOOL(start));
    if (start)
        result_json(env, "onMixerStartResult", seq, err);
    else
        result(env, "onMixerStopResult", seq, err);
    return seq;
}

/* ---------------------------------------------------------------- CDN and stream extra info */

static int cdn_error(const char *stream_id, const char *url)
{
    if (!stream_id[0])
        return ZS_ERROR_EMPTY_STREAM_ID;
    return url[0] ? 0 : ZS_ERROR_EMPTY_URL;
}

JNIEXPORT jint ENGINE_FN(addPublishCdnUrlJni)(JNIEnv *env, jclass cls, jstring streamID, jstring targetURL, jint timeout)
{
    int seq = zs_next_seq();
    char stream[ZS_ID_LEN], url[1024];
    zs_chars(env, streamID, stream, sizeof stream);
    zs_chars(env, targetURL, url, sizeof url);
    int err = cdn_error(stream, url);
    zs_report(env, err, "addPublishCdnUrlJni", "%s,%s,%d", ZS_STR(streamID, stream), ZS_STR(targetURL, url), timeout);
    result(env, "onPublisherUpdateCdnUrlResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(removePublishCdnUrlJni)(JNIEnv *env, jclass cls, jstring streamID, jstring targetURL)
{
    int seq = zs_next_seq();
    char stream[ZS_ID_LEN], url[1024];
    zs_chars(env, streamID, stream, sizeof stream);
    zs_chars(env, targetURL, url, sizeof url);
    int err = cdn_error(stream, url);
    zs_report(env, err, "removePublishCdnUrlJni", "%s,%s", ZS_STR(streamID, stream), ZS_STR(targetURL, url));
    result(env, "onPublisherUpdateCdnUrlResult", seq, err);
    return seq;
}

JNIEXPORT jint ENGINE_FN(setStreamExtraInfoJni)(JNIEnv *env, jclass cls, jstring extraInfo, jint instanceIndex)
{
    int seq = zs_next_seq();
    char extra[sizeof zs_channels[0].extra_info];
    zs_chars(env, extraInfo, extra, sizeof extra);
    int err = zs_channel_ok(instanceIndex) ? 0 : ZS_ERROR_CHANNEL;
    if (!err)
        strcpy(zs_channels[instanceIndex].extra_info, extra);
    zs_report(env, err, "setStreamExtraInfoJni", "%s,%d", ZS_STR(extraInfo, extra), instanceIndex);
    result(env, "onPublisherSetStreamExtraInfoResult", seq, err);
    return seq;
}

/* ---------------------------------------------------------------- network and diagnostics */

JNIEXPORT jint ENGINE_FN(testNetworkConnectivityJni)(JNIEnv *env, jclass cls)
{
    int seq = zs_next_seq();
    zs_report(env, 0, "testNetworkConnectivityJni", "");
    result(env, "onTestNetworkConnectivityResult", seq, 0);
    return seq;
}

JNIEXPORT jint ENGINE_FN(startNetworkSpeedTest)(JNIEnv *env, jclass cls, jobject config, jint interval)
{
    zs_report(env, 0, "startNetworkSpeedTest", "%s,%d", ZS_OBJ(config), interval);
    return 0;
}

JNIEXPORT jint ENGINE_FN(stopNetworkSpeedTest)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "stopNetworkSpeedTest", "");
    return 0;
}

JNIEXPORT jobject ENGINE_FN(getNetworkTimeInfo)(JNIEnv *env, jclass cls)
{
    jobject info = zs_new_object(env, "im/zego/zegoexpress/entity/ZegoNetworkTimeInfo");
    zs_set_long(env, info, "timestamp", zs_now_ms());
    zs_set_int(env, info, "maxDeviation", 0);
    return info;
}

JNIEXPORT jint ENGINE_FN(startNetworkProbeJni)(JNIEnv *env, jclass cls, jobject config)
{
    int seq = zs_next_seq();
    zs_report(env, 0, "startNetworkProbeJni", "%s", ZS_OBJ(config));
    result(env, "onNetworkProbeResult", seq, 0);
    return seq;
}

JNIEXPORT jint ENGINE_FN(stopNetworkProbeJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "stopNetworkProbeJni", "");
    return 0;
}

JNIEXPORT jint ENGINE_FN(startDumpDataJni)(JNIEnv *env, jclass cls, jint dataType)
{
    zs_report(env, 0, "startDumpDataJni", "%d", dataType);
    return 0;
}

JNIEXPORT jint ENGINE_FN(stopDumpDataJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "stopDumpDataJni", "");
    return 0;
}

JNIEXPORT jint ENGINE_FN(uploadDumpDataJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "uploadDumpDataJni", "");
    return 0;
}

JNIEXPORT jint ENGINE_FN(removeDumpDataJni)(JNIEnv *env, jclass cls)
{
    zs_report(env, 0, "removeDumpDataJni", "");
    return 0;
}
