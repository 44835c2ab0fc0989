/*
 * Part of the plain stand-in for the engine's native library: audio processing and effects,
 * monitors, beauty and video effects, video/audio sources, object segmentation and colour
 * enhancement. The stand-in processes nothing here: each call reports what it received.
 */
#include "zego_stub.h"


/* A native taking one boolean, one int or nothing, that reports it and returns 0. */
#define BOOL_SETTER(name) \
    JNIEXPORT jint ENGINE_FN(name)(JNIEnv *env, jclass cls, jboolean enable) \
    { zs_report(env, 0, #name, "%s", ZS_BOOL(enable)); return 0; }
#define INT_SETTER(name) \
    JNIEXPORT jint ENGINE_FN(name)(JNIEnv *env, jclass cls, jint value) \
    { zs_report(env, 0, #name, "%d", value); return 0; }
#define NO_ARGS(name) \
    JNIEXPORT jint ENGINE_FN(name)(JNIEnv *env, jclass cls) \
    { zs_report(env, 0, #name, ""); return 0; }

static int channel_error(int channel)
{
    return zs_channel_ok(channel) ? 0 : ZS_ERROR_CHANNEL;
}

/* ---------------------------------------------------------------- audio processing */

BOOL_SETTER(enableAECJni)
INT_SETTER(setAECModeJni)
BOOL_SETTER(enableAGCJni)
BOOL_SETTER(enableANSJni)
BOOL_SETTER(enableTransientANSJni)
INT_SETTER(setANSModeJni)
BOOL_SETTER(enableHeadphoneAECJni)
BOOL_SETTER(enableCheckPocJni)
BOOL_SETTER(enableMixEnginePlayoutJni)

JNIEXPORT jint ENGINE_FN(enableSpeechEnhanceJni)(JNIEnv *env, jclass cls, jboolean enable, jint level)
{
    zs_report(env, 0, "enableSpeechEnhanceJni", "%s,%d", ZS_BOOL(enable), level);
    return 0;
}

/* ---------------------------------------------------------------- voice changer, reverb, effects */

INT_SETTER(setVoiceChangerPresetJni)
INT_SETTER(setReverbPresetJni)

JNIEXPORT jint ENGINE_FN(setVoiceChangerParamJni)(JNIEnv *env, jclass cls, jfloat pitch)
{
    zs_report(env, 0, "setVoiceChangerParamJni", "%g", pitch);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableVirtualStereoJni)(JNIEnv *env, jclass cls, jboolean enable, jint angle)
{
    zs_report(env, 0, "enableVirtualStereoJni", "%s,%d", ZS_BOOL(enable), angle);
    return 0;
}

JNIEXPORT jint ENGINE_FN(enablePlayStreamVirtualStereoJni)(JNIEnv *env, jclass cls, jboolean enable, jint angle,
                                                           jstring streamID)
{
    char stream[ZS_ID_LEN];
    zs_chars(env, streamID, stream, sizeof stream);
    int err = stream[0] ? 0 : ZS_ERROR_EMPTY_STREAM_ID;
    zs_report(env, err, "enablePlayStreamVirtualStereoJni", "%s,%d,%s", ZS_BOOL(enable), angle, streamID ? stream : "null");
    return err;
}

JNIEXPORT jint ENGINE_FN(setElectronicEffectsJni)(JNIEnv *env, jclass cls, jboolean enable, jint mode, jint tonal)
{
    zs_report(env, 0, "setElectronicEffectsJni", "%s,%d,%d", ZS_BOOL(enable), mode, tonal);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setReverbAdvancedParam)(JNIEnv *env, jclass cls, jfloat roomSize, jfloat reverberance,
                                                 jfloat damping, jboolean wetOnly, jfloat wetGain, jfloat dryGain,
                                                 jfloat toneLow, jfloat toneHigh, jfloat preDelay, jfloat stereoWidth)
{
    zs_report(env, 0, "setReverbAdvancedParam", "%g,%g,%g,%s,%g,%g,%g,%g,%g,%g", roomSize, reverberance, damping,
              ZS_BOOL(wetOnly), wetGain, dryGain, toneLow, toneHigh, preDelay, stereoWidth);
    return 0;
}

JNIEXPORT jint ENGINE_FN(setReverbEchoParamJni)(JNIEnv *env, jclass cls, jobject param)
{
    zs_report(env, 0, "setReverbEchoParamJni", "%s", ZS_OBJ(param));
    return 0;
}

JNIEXPORT jint ENGINE_FN(setAudioEqualizerGainJni)(JNIEnv *env, jclass cls, jint bandIndex, jfloat bandGain)
{
    zs_report(env, 0, "setAudioEqualizerGainJni", "%d,%g", bandIndex, bandGain);
    return 0;
}

/* ---------------------------------------------------------------- monitors */

INT_SETTER(startFrequencySpectrumMonitorJni)
NO_ARGS(stopFrequencySpectrumMonitorJni)
INT_SETTER(startPerformanceMonitorJni)
NO_ARGS(stopPerformanceMonitorJni)
NO_ARGS(stopSoundLevelMonitorJni)
INT_SETTER(stopAudioVADStableStateMonitorJni)

JNIEXPORT jint ENGINE_FN(startSoundLevelMonitorJni)(JNIEnv *env, jclass cls, jint millisecond, jboolean enableVAD)
{
    zs_report(env, 0, "startSoundLevelMonitorJni", "%d,%s", millisecond, ZS_BOOL(enableVAD));
    return 0;
}

JNIEXPORT jint ENGINE_FN(startAudioVADStableStateMonitorJni)(JNIEnv *env, jclass cls, jint type, jint millisecond)
{
    zs_report(env, 0, "startAudioVADStableStateMonitorJni", "%d,%d", type, millisecond);
    return 0;
}

/* ---------------------------------------------------------------- beauty and video effects */

NO_ARGS(startEffectsEnvJni)
NO_ARGS(stopEffectsEnvJni)
BOOL_SETTER(enableEffectsBeautyJni)

JNIEXPORT jint ENGINE_FN(setEffectsBeautyParamJni)(JNIEnv *env, jclass cls, jobject param)
{
    zs_report(env, 0, "setEffectsBeautyParamJni", "%s", ZS_OBJ(param));
    return 0;
}

JNIEXPORT jint ENGINE_FN(enableBeautifyJni)(JNIEnv *env, jclass cls, jint feature, jint channel)
{
    int err = channel_error(channel);
    zs_report(env, err, "enableBeautifyJni", "%d,%d", feature, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setBeautifyOptionJni)(JNIEnv *env, jclass cls, jobject option, jint channel)
{
    int err = channel_error(channel);
    zs_report(env, err, "setBeautifyOptionJni", "%s,%d", ZS_OBJ(option), channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(setLowlightEnhancementJni)(JNIEnv *env, jclass cls, jint mode, jint instanceIndex)
{
    int err = channel_error(instanceIndex);
    zs_report(env, err, "setLowlightEnhancementJni", "%d,%d", mode, instanceIndex);
    return err;
}

JNIEXPORT jint ENGINE_FN(enableVideoObjectSegmentationJni)(JNIEnv *env, jclass cls, jboolean enable, jint task,
                                                           jint channel)
{
    int err = channel_error(channel);
    zs_report(env, err, "enableVideoObjectSegmentationJni", "%s,%d,%d", ZS_BOOL(enable), task, channel);
    return err;
}

JNIEXPORT jint ENGINE_FN(enableVideoObjectSegmentationWithConfigJni)(JNIEnv *env, jclass cls, jboolean enable,
                                                                     jobject objectSegmentationConfig,
                                                                     jint instanceIndex)
{
    int err = channel_error(instanceIndex);
    zs_report(env, err, "enableVideoObjectSegmentationWithConfigJni", "%s,%s,%d", ZS_BOOL(enable),
              ZS_OBJ(objectSegmentationConfig), instanceIndex);
    return err;
}

JNIEXPORT void ENGINE_FN(enableColorEnhancementJni)(JNIEnv *env, jclass cls, jboolean enableColorEnhancement,
                                                    jobject params, jint channel)
{
    zs_report(env, channel_error(channel), "enableColorEnhancementJni", "%s,%s,%d", ZS_BOOL(enableColorEnhancement),
              ZS_OBJ(params), channel);
}

/* ---------------------------------------------------------------- sources */

JNIEXPORT jint ENGINE_FN(setVideoSourceJni)(JNIEnv *env, jclass cls, jint source, jint instanceID, jint instanceIndex)
{
    int err = channel_error(instanceIndex);
    zs_report(env, err, "setVideoSourceJni", "%d,%d,%d", source, instanceID, instanceIndex);
    return err;
}

JNIEXPORT jint ENGINE_FN(setAudioSourceJni)(JNIEnv *env, jclass cls, jint source, jint instanceIndex)
{
    int err = channel_error(instanceIndex);
    zs_report(env, err, "setAudioSourceJni", "%d,%d", source, instanceIndex);
    return err;
}

JNIEXPORT jint ENGINE_FN(setAudioSourceWithConfigJni)(JNIEnv *env, jclass cls, jint source, jobject config)
{
    zs_report(env, 0, "setAudioSourceWithConfigJni", "%d,%s", source, ZS_OBJ(config));
    return 0;
}
