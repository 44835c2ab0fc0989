/*
 * Implements the engine API as one process-wide object that passes nearly every call to static
 * native methods in ZegoExpressEngineJniAPI. Enum arguments are turned into their int value(), and
 * null or omitted arguments get defaults, most often the MAIN publish channel. State is shared
 * through static fields: the engine instance, a main-thread Handler, the event handler, and maps
 * of pending result callbacks keyed by the sequence number a native call returns, or by channel or
 * stream ID for snapshots. createEngine is the only place here that builds the instance, Handler
 * and saved context; destroyEngine runs release() to drop all of it before native teardown. Screen
 * capture is reached by reflection, with this object serving as a dynamic proxy that turns the
 * capture module's error callbacks into exception events on the main thread.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAIVoiceChanger;
import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoAudioVADClient;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRangeScene;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendTransparentMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAlphaLayoutType;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoGeoFenceType;
import im.zego.zegoexpress.constants.ZegoLowlightEnhancementMode;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationType;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoProcessedDataUsageType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceSwitchMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceType;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecBackend;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoSourceType;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCrossAppInfo;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDumpDataConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMediaDataPublisherConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomSendTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePlayerConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The single engine object behind the public API. It is also the InvocationHandler for the
 * screen-capture error proxy that the screen capture methods build.
 */
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine implements InvocationHandler {
    /**
     * Set by the static initializer when the bundled library loads. ensureSoLoaded retries only
     * while it is false, so once a load succeeds no other path is tried.
     */
    private static volatile boolean hasSoLoaded = false;
    /**
     * The one live engine. It is non-null from a successful createEngine until release() sets it
     * back to null. It is volatile, so getEngine sees the latest value without taking the class
     * lock.
     */
    private static volatile ZegoExpressEngine engine = null;
    /**
     * Application context saved by createEngine and passed to the screen capture module by
     * reflection. release() does not clear it.
     */
    private static Context mContext = null;
    /**
     * Main-thread Handler built in createEngine and nulled by release(). Screen capture exceptions
     * and off-thread toasts are posted through it; while it is null those posts cannot happen.
     */
    public static Handler mUIHandler;
    /**
     * The single app event handler. setEventHandler refuses to replace a non-null handler with
     * another non-null one, so it has to be set to null before it can be swapped.
     */
    public static IZegoEventHandler eventHandler = null;
    /** SDK API调用回调的事件通知 */
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    /** 音频预处理回调的事件通知 */
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    /**
     * Pending result callbacks, one map per kind of request. All but the two snapshot maps are
     * keyed by the sequence number that the matching native call returned. Callers write to them
     * under the class lock because HashMap is not thread-safe, and release() clears every map.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback>();
    public static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<Integer, IZegoRoomLoginCallback>();
    public static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<Integer, IZegoRoomLogoutCallback>();
    /**
     * Shared by addPublishCdnUrl and removePublishCdnUrl; each stores its callback here under its
     * own returned sequence number.
     */
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();
    /**
     * Shared by startMixerTask and startAutoMixerTask, so results of both kinds of mixer start
     * wait in the same map.
     */
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<Integer, IZegoMixerStartCallback>();
    /**
     * Shared by stopMixerTask and stopAutoMixerTask.
     */
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<Integer, IZegoMixerStopCallback>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    public static HashMap<Integer, IZegoRoomSendTransparentMessageCallback> sIMSendTransparentMessageHandler = new HashMap<Integer, IZegoRoomSendTransparentMessageCallback>();
    /**
     * Keyed by publish channel value, not by a sequence number. A second snapshot request on the
     * same channel before the first result replaces the earlier callback.
     */
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<Integer, IZegoPublisherTakeSnapshotCallback>();
    /**
     * Keyed by stream ID. A repeated snapshot request for the same stream replaces the callback
     * already waiting under that ID.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<String, IZegoPlayerTakeSnapshotCallback>();
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<>();
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<>();
    /**
     * Held as Object in a static field. setCustomVideoRenderHandler sets it and release() nulls
     * it.
     */
    public static Object mCustomVideoRenderHandler;
    /**
     * Stored by destroyEngine just before native teardown starts. release() leaves it untouched.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;
    /**
     * Held as Object; set by setCustomVideoCaptureHandler and nulled by release().
     */
    public static Object mCustomVideoCaptureHandler;
    /**
     * Held as Object; set by setCustomVideoProcessHandler and nulled by release().
     */
    public static Object mCustomVideoProcessHandler;
    /** 伴音回调的事件通知 */
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    /**
     * Set by setAudioDataHandler and nulled by release().
     */
    public static IZegoAudioDataHandler iZegoAudioDataHandler;

    /**
     * Set by setDataRecordEventHandler and nulled by release().
     */
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;


    public static boolean isCustomVideoCapturing = false;

    /**
     * Last config given to setEngineConfig, with null replaced by a default ZegoEngineConfig.
     */
    private static ZegoEngineConfig mEngineConfig;

    /**
     * Stores the handler in a static field, so it is shared across the process and stays until
     * another call replaces it or release() nulls it.
     */
    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        iZegoCustomAudioProcessHandler = handler;
    }

    static{
        // Runs once when the class loads. A missing library is logged rather than thrown, which
        // leaves hasSoLoaded false so ensureSoLoaded can try other paths later.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        }catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    // init
    static void ensureSoLoaded(Context appContext, String customizeSoPath, boolean enableExtractLibFromAPK){
        // The caller's full path is tried first, and only when the library is still missing and a
        // non-empty path was given.
        if (!hasSoLoaded) {
            if (!TextUtils.isEmpty(customizeSoPath)) {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(customizeSoPath,appContext);
            }
        }
        // Last resort, reached also when the custom path failed to load. It loads by file name
        // through ZegoLibraryLoadUtil, with enableExtractLibFromAPK passed through.
        if(!hasSoLoaded){
            hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", appContext, enableExtractLibFromAPK);
        }
    }

    /**
     * Same as the two-argument form with no Application, so ensureSoLoaded gets a null context if
     * soFullPath is set.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        setEngineConfig(engineConfig, null);
    }


    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {
        // A null argument falls back to a default config. Whichever object is chosen is kept in
        // mEngineConfig for the rest of the process.
        if (engineConfig != null) {
            mEngineConfig = engineConfig;
        } else {
            mEngineConfig = new ZegoEngineConfig();
        }
        // Flattens advancedConfig into one string of key=value pairs, each ended by a semicolon,
        // in the map's iteration order. For example keys a→1 and b→2 give a=1;b=2; and a null map
        // gives an empty string.
        StringBuilder advanceConfig = new StringBuilder();
        if (mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advanceConfig.append(key).append("=").append(mEngineConfig.advancedConfig.get(key)).append(";");
            }
        }
        // A custom library path is loaded before anything goes to native code, since the native
        // call right after this needs the library in place.
        if (!TextUtils.isEmpty(mEngineConfig.soFullPath)) {
            ensureSoLoaded(application, mEngineConfig.soFullPath, mEngineConfig.enableExtractLibFromAPK);
        }
        // logConfig is read field by field here, so a config whose logConfig is null fails with a
        // NullPointerException before reaching native code.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath, mEngineConfig.logConfig.logSize, mEngineConfig.logConfig.logCount, advanceConfig.toString());
    }

    public static void setLogConfig(ZegoLogConfig config) {
        // A null config is replaced by a default ZegoLogConfig, so path, size and count are always
        // sent.
        if (config == null) {
            config = new ZegoLogConfig();
        }

        ZegoExpressEngineJniAPI.setLogConfigToJni(config.logPath, config.logSize, config.logCount);
    }

    public static void setLicense(String license) {
        ZegoExpressEngineJniAPI.setLicenseToJni(license);
    }

    public static void setLocalProxyConfig(ArrayList<ZegoProxyInfo> proxyList, boolean refreshNow) {
        // A null list is sent as an empty array, never as null.
        if (proxyList == null) {
            proxyList = new ArrayList<ZegoProxyInfo>();
        }

        int size = proxyList.size();
        // toArray gets an array of exactly the right size, so it fills that array instead of
        // allocating a new one.
        ZegoProxyInfo[] proxyArray = proxyList.toArray(new ZegoProxyInfo[size]);

        ZegoExpressEngineJniAPI.setLocalProxyConfigToJni(proxyArray, refreshNow);
    }

    public static void setCloudProxyConfig(ArrayList<ZegoProxyInfo> proxyList, String password, boolean refreshNow) {
        // Same null handling as setLocalProxyConfig; the password is passed as given.
        if (proxyList == null) {
            proxyList = new ArrayList<ZegoProxyInfo>();
        }

        int size = proxyList.size();
        ZegoProxyInfo[] proxyArray = proxyList.toArray(new ZegoProxyInfo[size]);

        ZegoExpressEngineJniAPI.setCloudProxyConfigToJni(proxyArray, password, refreshNow);
    }

    /**
     * Profile form: always uses the non-test environment (isTestEnv false) and takes appID,
     * appSign, scenario and application from the profile, which must be non-null.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngine.createEngine(profile.appID, profile.appSign, false, profile.scenario, profile.application, eventHandler);
    }

    /**
     * Returns the existing engine unchanged when one exists, ignoring every argument, including
     * eventHandler. Otherwise the jar's version must match the native library and an Application
     * must be given, or a RuntimeException is thrown. A nonzero code from native init returns null
     * and leaves engine null, so a later call tries again. The whole check-and-create runs under
     * the class lock, so two threads cannot both create an engine.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                return engine;
            } else {
                // Compares a fixed version string in the Java layer with the one the loaded
                // library reports. Any mismatch stops creation before native init runs.
                if (!"3.14.5.38154".equals(getVersion())) {
                    throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
                }
                if (application == null) {
                    throw new RuntimeException("[ZEGO] Android application context not set!");
                }

                int errorCode = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario.value(), application);
                // The Handler, instance and context are set only after native init returns 0.
                // setEventHandler is called after engine is assigned because it does nothing while
                // engine is null.
                if (errorCode == 0){
                    mUIHandler = new Handler(Looper.getMainLooper());
                    engine = new ZegoExpressEngineInternalImpl();
                    mContext = application;
                    if(null != eventHandler)
                        engine.setEventHandler(eventHandler);
                    return engine;
                }
            }
        }
        // Reached only when native init returned a nonzero code; nothing was stored.
        return null;
    }

    public static void setRoomMode(ZegoRoomMode mode){
        ZegoExpressEngineJniAPI.setRoomModeJni(mode.value());
    }

    /**
     * A null list passes null to native, not an empty array. Each Integer is unboxed, so a null
     * element throws a NullPointerException.
     */
    public static void setGeoFence(ZegoGeoFenceType type, List<Integer> areaList) {
        int[] area_code_list = null;
        if (areaList != null) {
            area_code_list = new int[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) {
                area_code_list[i] = areaList.get(i);
            }
        }

        ZegoExpressEngineJniAPI.setGeoFenceJni(type.value(), area_code_list);
    }

    // engine
    public static ZegoExpressEngine getEngine(){
        // Null before createEngine succeeds and again after destroyEngine.
        return ZegoExpressEngineInternalImpl.engine;
    }

    @Override
    public ZegoAudioConfig getAudioConfig() {
        return getAudioConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        // Reads the config for the given channel back from native code; channel must be non-null.
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    @Override
    public ZegoAudioRoute getAudioRouteType() {
        // The native int is mapped back to a ZegoAudioRoute through getZegoAudioRoute.
        return ZegoAudioRoute.getZegoAudioRoute(ZegoExpressEngineJniAPI.getAudioRouteTypeJni());
    }

    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
    }

    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback handler) {
        takePublishStreamSnapshot(handler, ZegoPublishChannel.MAIN);
    }

    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback handler, ZegoPublishChannel channel) {
        // The callback is stored before the native request because its key, the channel value, is
        // known in advance. Maps keyed by sequence number can only be filled after the native call
        // returns.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), handler);
        }
        ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode,ZegoPublishChannel.MAIN);
    }


    /**
     * With a live engine, stores the completion callback, runs release() to drop all Java-side
     * state, then starts native teardown through engineUninitAsyncJni. With no engine, the
     * callback runs at once on the calling thread, still holding the class lock. Everything
     * happens under that lock, so it cannot interleave with createEngine.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback){
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                iZegoDestroyCompletionCallback = callback;
                ((ZegoExpressEngineInternalImpl)engine).release();
                ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            }else {
                // A null callback is allowed; nothing is reported then.
                if (callback != null) {
                    callback.onDestroyCompletion();
                }
            }
        }
    }

    @Override
    public void setEventHandler(IZegoEventHandler eventHandler) {
        // Takes effect only while an engine exists. A non-null handler cannot replace another
        // non-null one: the attempt is reported through handleApiCalledResult with an error code,
        // and the old handler stays. With an engine present, passing null clears the handler, and
        // a new one can then be set.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                if (ZegoExpressEngineInternalImpl.eventHandler != null && eventHandler != null) {
                    ZegoExpressEngineJniAPI.handleApiCalledResult("setEventHandler", 1000008);
                } else {
                    ZegoExpressEngineInternalImpl.eventHandler = eventHandler;
                }
            }
        }
    }

    /**
     * Unlike setEventHandler, this works whether or not an engine exists and replaces any earlier
     * handler. release() does not clear it.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.apiCalledEventHandler = callback;
        }
    }

    public static boolean isFeatureSupported(ZegoFeatureType type) {
        // Static, so it can be asked before an engine exists, as long as the native library is
        // loaded.
        return ZegoExpressEngineJniAPI.isFeatureSupportedJni(type.value());
    }

    /**
     * Drops all Java-side state tied to the engine. It clears every pending-callback map, nulls
     * the event handler and the custom audio, video and data handlers, nulls the engine and the UI
     * Handler, then destroys all media players, range scenes and AI voice changers. It runs inside
     * destroyEngine's class lock. apiCalledEventHandler, mContext and the destroy callback are
     * left as they are.
     */
    private void release() {
        // The event handler is cleared first, so screen capture exceptions already posted to the
        // main thread find no handler when they run.
        ZegoExpressEngineInternalImpl.eventHandler = null;
        if (sRoomSetExtraInfoHandler != null) {
            sRoomSetExtraInfoHandler.clear();
        }
        if (sRoomLoginResultHandler != null) {
            sRoomLoginResultHandler.clear();
        }
        if (sRoomLogoutResultHandler != null) {
            sRoomLogoutResultHandler.clear();
        }
        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }
        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }
        if (sIMSendBroadcastMessageHandler != null) {
            sIMSendBroadcastMessageHandler.clear();
        }
        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }
        if (sIMSendTransparentMessageHandler != null) {
            sIMSendTransparentMessageHandler.clear();
        }
        if (sIMSendBarrageMessageHandler != null) {
            sIMSendBarrageMessageHandler.clear();
        }
        if (sPublisherTakeSnapshotResultHandler != null) {
            sPublisherTakeSnapshotResultHandler.clear();
        }
        if(sPlayerTakeSnapshotResultHandler != null){
            sPlayerTakeSnapshotResultHandler.clear();
        }
        if (sTestNetworkConnectivityHandler != null) {
            sTestNetworkConnectivityHandler.clear();
        }
        if (sNetworkProbeResultHandler != null) {
            sNetworkProbeResultHandler.clear();
        }
        if (sUploadLogResultHandler != null) {
            sUploadLogResultHandler.clear();
        }
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        // Nulling engine and mUIHandler makes getEngine return null, and makes invoke drop later
        // screen capture exceptions instead of posting them.
        engine = null;
        mUIHandler = null;

        // Helper instances are destroyed last, after every engine reference and handler is gone.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();

        ZegoRangeSceneInternalImpl.destroyAllRangeSceneInstance();

        ZegoAIVoiceChangerInternalImpl.destroyAllAIVoiceChangerInstance();
    }

    //static method
    public static String getVersion(){
        // Asks the native library, so the library must already be loaded; createEngine compares
        // this result with the jar's own version.
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    @Override
    public String callExperimentalAPI(String params) {
        return ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
    }

    @Override
    public void setDummyCaptureImagePath(String path, ZegoPublishChannel channel) {
        // Per-channel call; channel must be non-null since its value() is read.
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(path, channel.value());
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID,user,null,null);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback handler) {
        if (roomID == null) {
            roomID = "";
        }
        int seq = ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user, roomID, config);

        if (handler != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLoginResultHandler.put(seq, handler);
            }
        }
    }

    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }
    @Override
    public void uploadLog(IZegoUploadLogResultCallback handler) {
        int seq = ZegoExpressEngineJniAPI.uploadLogJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sUploadLogResultHandler.put(seq, handler);
        }
    }
    /**
     * Static form that needs no engine instance. The returned sequence number is dropped, so no
     * result callback can be matched to it.
     */
    public static void submitLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
    }

    @Override
    public void setRoomScenario(ZegoScenario scenario) {
        ZegoExpressEngineJniAPI.setRoomScenario(scenario.value());
    }

    @Override
    public void enableDebugAssistant(boolean enable) {
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        loginRoom(roomID,user,config,null);
    }

    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
    }

    @Override
    public void startAudioDataObserver(int observeBitMask, ZegoAudioFrameParam param) {
        // A null param means a default frame param. Its sample rate and channel are sent as ints
        // together with the bitmask.
        if (param == null) {
            param=new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.startAudioDataObserver(observeBitMask, param.sampleRate.value(), param.channel.value());
    }

    @Override
    public void stopAudioDataObserver() {
        ZegoExpressEngineJniAPI.stopAudioDataObserver();
    }

    @Override
    public void enableVirtualStereo(boolean enable, int angle){
        // The angle goes to native unchanged; no range check is done here.
        ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable,angle);
    }

    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID) {
        // Per-stream form of enableVirtualStereo, with the angle also passed unchanged.
        ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID);
    }

    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID){
        // Creation and destruction are delegated to the manager's own static methods; release()
        // does not destroy these managers.
        return ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(roomID);
    }

    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager){
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(manager);
    }

    @Override
    public void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int tonal) {
        // mode must be non-null; enable and tonal go to native unchanged.
        ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, mode.value(), tonal);
    }

    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        // The band index and gain are passed on with no range check here.
        ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
    }

    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
    }

    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        // A null param is ignored. Only the pitch field is sent.
        if (param != null) {
            ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        }
    }

    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
    }

    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        // A null param is ignored. Otherwise all ten fields are passed as separate arguments, so a
        // field added to the param class does not reach native code unless it is added here.
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize,
                    param.reverberance, param.damping, param.wetOnly,
                    param.wetGain, param.dryGain, param.toneLow, param.toneHigh,
                    param.preDelay, param.stereoWidth);
        }
    }

    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        // A null param is ignored; otherwise the whole object goes to native code.
        if (param != null) {
            ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        }
    }

    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // channel must be non-null; config is passed on even when null.
        ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
    }

    @Override
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config){
        // config is passed to native code as given, including null.
        ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable,config);
    }

    @Override
    public void enableCapturedVideoCustomVideoRender(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enableCapturedVideoCustomVideoRenderJni(enable, channel.value());
    }

    @Override
    public void enableRemoteVideoCustomVideoRender(boolean enable, String streamID) {
        ZegoExpressEngineJniAPI.enableRemoteVideoCustomVideoRenderJni(enable, streamID);
    }

    @Override
    public void setHeadphoneMonitorVolume(int volume){
        ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
    }

    @Override
    public void enableMixEnginePlayout(boolean enable) {
        ZegoExpressEngineJniAPI.enableMixEnginePlayoutJni(enable);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        // Defaults the stable-state window to 3000 ms.
        final int timeMS = 3000;
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), timeMS);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond) {
        ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), millisecond);
    }

    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(type.value());
    }

    //---------------------------------------------------------------------------------------------login room
    @Override
    public void logoutRoom() {
        // Logs out of every room. The returned sequence number is dropped, so no per-call callback
        // exists.
        ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni();
    }

    @Override
    public void logoutRoom(String roomID) {
        // Delegates with no callback, so the sequence number is not kept.
        logoutRoom(roomID,null);
    }

    @Override
    public void logoutRoom(IZegoRoomLogoutCallback handler) {
        // Same native call as logoutRoom(); the sequence number is kept only when a callback is
        // given.
        int seq = ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni();
        if (handler != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(seq, handler);
            }
        }
    }

    @Override
    public void logoutRoom(String roomID, IZegoRoomLogoutCallback handler) {
        // Logs out of one room; the callback, when given, waits under the returned sequence number
        // in the map shared with logout-all.
        int seq = ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID);
        if (handler != null) {
            synchronized (ZegoExpressEngineInternalImpl.class) {
                sRoomLogoutResultHandler.put(seq, handler);
            }
        }
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        // Passes a null config on to native code.
        switchRoom(fromRoomID, toRoomID, null);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
    }


    @Override
    public void renewToken(String roomID, String token) {
        ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
    }

    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback handler) {
        // The handler is stored under the returned sequence even when it is null, unlike loginRoom
        // and logoutRoom, which skip null handlers.
        int seq = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomSetExtraInfoHandler.put(seq, handler);
        }
    }

    //-------------------------------------------------------------------------------------------publisher
    @Override
    public ZegoRoomStreamList getRoomStreamList(String roomID, ZegoRoomStreamListType listType){
        // Converts the list type to its int and returns the native result directly.
        return ZegoExpressEngineJniAPI.getRoomStreamListJni(roomID,listType.value());
    }
    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel) {
        // A null mode falls back to ONLY_PREVIEW_MIRROR rather than failing; channel must still be
        // non-null.
        if(mirrorMode==null){
            ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(),channel.value());
        }else {
            ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mirrorMode.value(), channel.value());
        }
    }

    @Override
    public void setAppOrientation(ZegoOrientation direction) {
        setAppOrientation(direction, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setAppOrientationMode(ZegoOrientationMode mode) {
        // mode must be non-null; it applies to no particular channel.
        ZegoExpressEngineJniAPI.setAppOrientationModeJni(mode.value());
    }

    @Override
    public void setAppOrientation(ZegoOrientation direction, ZegoPublishChannel channel) {
        // A null direction falls back to ORIENTATION_0 for the given channel.
        if(direction==null){
            ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        }else {
            ZegoExpressEngineJniAPI.setAppOrientationJni(direction.value(), channel.value());
        }
    }

    @Override
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        // A null canvas starts preview with no view, ASPECT_FILL, background 0 and no alpha blend.
        // A canvas with no view mode also gets ASPECT_FILL, while background and alpha blend come
        // from the canvas. Playback instead defaults to ASPECT_FIT.
        if(canvas==null){
            ZegoExpressEngineJniAPI.startPreviewJni(null,ZegoViewMode.ASPECT_FILL.value(),0,channel.value(),false);
        }else {
            if(canvas.viewMode==null){
                ZegoExpressEngineJniAPI.startPreviewJni(canvas.view,ZegoViewMode.ASPECT_FILL.value(),canvas.backgroundColor,channel.value(),canvas.alphaBlend);
            }else {
                ZegoExpressEngineJniAPI.startPreviewJni(canvas.view,canvas.viewMode.value(),canvas.backgroundColor,channel.value(),canvas.alphaBlend);
            }
        }
    }

    @Override
    public void startPreview() {
        // No canvas, so the defaults above apply on the MAIN channel.
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
    }

    @Override
    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec ID is passed separately: DEFAULT when the config or its codecID is null. The
        // config itself is passed even when null, so native code receives null then.
        ZegoVideoCodecID codecId = ZegoVideoCodecID.DEFAULT;
        if (config != null && config.codecID != null) {
            codecId = config.codecID;
        }
        ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(), codecId.value());
    }

    @Override
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishDualStreamConfig(ArrayList<ZegoPublishDualStreamConfig> streamConfigList, ZegoPublishChannel channel) {
        // A null list is sent as an empty array.
        if(streamConfigList == null){
            streamConfigList = new ArrayList<ZegoPublishDualStreamConfig>();
        }
        int size = streamConfigList.size();
        ZegoPublishDualStreamConfig[] stream_config_list = streamConfigList.toArray(new ZegoPublishDualStreamConfig[size]);
        ZegoExpressEngineJniAPI.setPublishDualStreamConfigJni(stream_config_list, channel.value());
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel){
        // Publishes with no publisher config; the config form uses a different native call.
        ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        // Note the native argument order puts the channel before the config.
        ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
    }

    @Override
    public void startPublishingStreamInScene(String streamID, ZegoPublishChannel channel, ZegoScenePublisherConfig config) {
        // Scene variant; config is passed as given.
        ZegoExpressEngineJniAPI.startPublishingStreamInScene(streamID, channel.value(), config);
    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        // channel must be non-null.
        ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        // Mutes per channel; the single-argument form uses MAIN.
        ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
    }

    @Override
    public void setStreamAlignmentProperty(int group, ZegoPublishChannel channel) {
        // The group int goes to native unchanged.
        ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(group, channel.value());
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback handler) {
        // The handler is stored under the returned sequence even when null.
        int seq = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(seq, handler);
        }
    }

    @Override
    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCaptureVolume(int volume) {
        // The volume goes to native with no range check here.
        ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
    }

    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
    }

    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
        setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel publishChannel) {
        if (config != null) {
            // With a config, bitrate, audio channel and codec go as separate values, so
            // config.channel and config.codecID must be non-null.
            ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value(), publishChannel.value());
        } else {
            // A null config sends -1 for every field, so the channel goes back to the defaults.
            ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, publishChannel.value());
        }
    }

    @Override
    public void enableTrafficControl(boolean enable, int properties) {
        enableTrafficControl(enable, properties, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableTrafficControl(boolean enable, int properties, ZegoPublishChannel channel) {
        // properties is an int passed unchanged; channel must be non-null.
        ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, properties, channel.value());
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {
        // mode and channel must be non-null.
        ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());
    }

    @Override
    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(fps, channel.value());
    }

    @Override
    public void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setMinVideoResolutionForTrafficControlJni(width, height, channel.value());
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig zegoCDNConfig, ZegoPublishChannel channel) {
        // The CDN config is passed as given, including null.
        ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, zegoCDNConfig, channel.value());
    }

    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        // Watermark on the MAIN channel.
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    @Override
    public void addPublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback) {
        // Uses a timeout of 0.
        addPublishCdnUrl(streamID, targetUrl, 0, callback);
    }

    @Override
    public void addPublishCdnUrl(String streamID, String targetUrl, int timeout, IZegoPublisherUpdateCdnUrlCallback callback) {
        // The add and remove calls share sPublisherUpdateCDNURLHandler; each stores its callback
        // under its own sequence number, even when the callback is null.
        int seq = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetUrl, timeout);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, callback);
        }
    }

    @Override
    public void removePublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback) {
        // Remove takes no timeout argument.
        int seq = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetUrl);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, callback);
        }
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode){
        // mode must be non-null; applies to no particular channel.
        ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
    }


    //本地拉流接口---------------------------------------------------------------------------------
    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        // No player config, so all stream defaults apply.
        startPlayingStream(streamID, canvas, null);
    }

    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // watermark is passed as given, including null.
        ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
    }

    @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        // config is passed as given.
        ZegoExpressEngineJniAPI.setSEIConfigJni(config);
    }

    @Override
    public void sendSEI(byte[] data) {
        // SEI on the MAIN channel.
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel) {
        // Synced form: the caller's nanosecond timestamp ties the SEI to a custom video frame.
        ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(data, timeStampNs, channel.value());
    }

    @Override
    public void sendAudioSideInfo(byte[] data, double timeStampMs, ZegoPublishChannel channel){
        // Timestamp here is in milliseconds as a double, not nanoseconds as in the SEI form.
        ZegoExpressEngineJniAPI.sendAudioSideInfoJni(data, timeStampMs, channel.value());
    }

    @Override
    public void enableHardwareEncoder(boolean enable){
        ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
    }

    @Override
    public void enableH265EncodeFallback(boolean enable) {
        ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable);
    }

    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {
        // Asks about any backend. A native result of 0 means false and any other value means true,
        // so detail carried by the int result is lost; the two-argument overload returns it raw.
        int isSupported = ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value());
        return isSupported != 0;
    }

    @Override
    public int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value(), codecBackend.value());
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // Each config field falls back on its own: no CDN config, DEFAULT resource mode, UNKNOWN
        // codec, RTC source, template 0, DEFAULT switch mode and DEFAULT resource type for when
        // publishing stops. A null config applies all of these at once.
        ZegoCDNConfig cdnConfig = null;
        if(config != null && config.cdnConfig != null){
            cdnConfig = config.cdnConfig;
        }

        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if(config != null && config.resourceMode != null){
            resourceMode = config.resourceMode;
        }

        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if(config != null && config.videoCodecID != null){
            videoCodecID = config.videoCodecID;
        }

        ZegoResourceType sourceType = ZegoResourceType.RTC;
        if(config != null && config.sourceResourceType != null){
            sourceType = config.sourceResourceType;
        }

        // codecTemplateID is a primitive, so with a config it is taken as is, with no null check.
        int templateID = 0;
        if(config != null){
            templateID = config.codecTemplateID;
        }

        ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
        if (config != null && null != config.resourceSwitchMode) {
            resourceSwitchMode = config.resourceSwitchMode;
        }

        ZegoStreamResourceType resourceTypeWhenStopPublish = ZegoStreamResourceType.DEFAULT;
        if (config != null && null != config.resourceWhenStopPublish) {
            resourceTypeWhenStopPublish = config.resourceWhenStopPublish;
        }

        // With no canvas, audio-only playback is requested: null view, ASPECT_FIT, background 0,
        // no alpha blend. The room ID is "" when there is no config.
        if(canvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null,
                    ZegoViewMode.ASPECT_FIT.value(), 0, cdnConfig, resourceMode.value(), config!=null ? config.roomID : "", videoCodecID.value(), sourceType.value(), templateID, false, resourceSwitchMode.value(), resourceTypeWhenStopPublish.value());
        }else {
            // With a canvas, the view, background and alpha blend come from it. A missing view
            // mode becomes ASPECT_FIT, unlike the ASPECT_FILL default used by startPreview.
            ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view,
                    canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(),
                    canvas.backgroundColor, cdnConfig, resourceMode.value(), config!=null ? config.roomID : "", videoCodecID.value(), sourceType.value(), templateID, canvas.alphaBlend, resourceSwitchMode.value(), resourceTypeWhenStopPublish.value());
        }
    }

    @Override
    public void startPlayingStream(String streamID) {
        // No canvas and no config, so every default above applies.
        startPlayingStream(streamID, null, null);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        // No canvas, with the given config.
        startPlayingStream(streamID, null, config);
    }

    @Override
    public void startPlayingStreamInScene(String streamID, ZegoCanvas canvas, ZegoScenePlayerConfig config) {
        // Same canvas handling as startPlayingStream. Without a config, the range scene handle is
        // -1, the resource mode is DEFAULT and there is no CDN config.
        ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
        if(config != null && config.resourceMode != null){
            resourceMode = config.resourceMode;
        }

        ZegoCDNConfig cdnConfig = null;
        if(config != null && config.cdnConfig != null){
            cdnConfig = config.cdnConfig;
        }

        if(canvas == null) {
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(streamID, null,
                    ZegoViewMode.ASPECT_FIT.value(), 0, false, config != null ? config.rangeSceneHandle : -1, resourceMode.value(), cdnConfig);
        }else{
            ZegoExpressEngineJniAPI.startPlayingStreamInSceneJni(streamID, canvas.view,
                    canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(),
                    canvas.backgroundColor, canvas.alphaBlend, config != null ? config.rangeSceneHandle : -1, resourceMode.value(), cdnConfig);
        }
    }

    @Override
    public void startPlayingStreamInScene(String streamID, ZegoScenePlayerConfig config) {
        startPlayingStreamInScene(streamID, null, config);
    }

    @Override
    public void stopPlayingStream(String streamID) {
        // Stops by stream ID only; any snapshot callback stored for that stream stays in its map.
        ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
    }

    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key) {
        ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
    }

    @Override
    public void setPlayStreamCrossAppInfo(String streamID, ZegoCrossAppInfo crossAppInfo) {
        // crossAppInfo must be non-null; its appID and token are passed separately.
        ZegoExpressEngineJniAPI.setPlayStreamCrossAppInfoJni(streamID, crossAppInfo.appID, crossAppInfo.token);
    }

    @Override
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Stored before the native request, keyed by stream ID; a request already waiting for
            // the same stream loses its callback.
            sPlayerTakeSnapshotResultHandler.put(streamID, callback);
        }
        ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
    }

    @Override
    public void setAllPlayStreamVolume(int volume) {
        // Applies one volume to all played streams.
        ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
    }

    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
    }

    @Override
    public void setPlayVolume(String streamID, int volume) {
        ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
    }

    @Override
    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType) {
        // streamType must be non-null.
        ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
    }

    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
        // The minimum and maximum are passed unchecked; no ordering is enforced here.
        ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval, maxBufferInterval);
    }

    @Override
    public void setPlayStreamFocusOn(String streamID) {
        ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);
    }

    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        // Per-stream mute; the muteAll methods below use separate native calls.
        ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
    }

    @Override
    public void mutePlayStreamVideo(String streamID, boolean mute) {
        ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
    }

    @Override
    public void muteAllPlayStreamAudio(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
    }

    @Override
    public void muteAllPlayAudioStreams(boolean mute) {
        // A separate native call from muteAllPlayStreamAudio, with the same argument.
        ZegoExpressEngineJniAPI.muteAllPlayAudioStreamsJni(mute);
    }

    @Override
    public void muteAllPlayStreamVideo(boolean mute) {
        ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
    }

    @Override
    public void muteAllPlayVideoStreams(boolean mute) {
        // A separate native call from muteAllPlayStreamVideo, with the same argument.
        ZegoExpressEngineJniAPI.muteAllPlayVideoStreamsJni(mute);
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
    }

    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {
        // Same any-backend, zero-means-false mapping as isVideoEncoderSupported.
        int isSupported = ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), ZegoVideoCodecBackend.ANY.value());
        return isSupported != 0;
    }

    @Override
    public int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend) {
        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value(), codecBackend.value());
    }


    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode group) {
        // The enum is passed as its int; it must be non-null.
        ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(group.value());
    }

    @Override
    public void enableVideoSuperResolution(String streamID, boolean enable) {
        ZegoExpressEngineJniAPI.enableVideoSuperResolutionJni(streamID, enable);
    }

    @Override
    public void initVideoSuperResolution() {
        ZegoExpressEngineJniAPI.initVideoSuperResolutionJni();
    }

    @Override
    public void uninitVideoSuperResolution() {
        ZegoExpressEngineJniAPI.uninitVideoSuperResolutionJni();
    }

    @Override
    public int updatePlayingCanvas(String streamID, ZegoCanvas canvas) {
        int error_code = 0;
        if(canvas == null){
            error_code = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, null,
                    ZegoViewMode.ASPECT_FILL.value(), 0);
        }else{
            if(canvas.viewMode == null){
                error_code = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view,
                        ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor);
            }else {
                error_code = ZegoExpressEngineJniAPI.updatePlayingCanvas(streamID, canvas.view,
                        canvas.viewMode.value(), canvas.backgroundColor);
            }
        }
        return error_code;
    }

    //混流接口-----------------------------------------------------------------------------------------
    @Override
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback handler) {
        for(int i=0; i < task.outputList.size(); i++){
            // A new output for the same target is built mainly to read the default bitrate to
            // compare against.
            ZegoMixerOutput output_default = new ZegoMixerOutput(task.outputList.get(i).target);
            if(task.outputList.get(i).videoConfig.bitrate == output_default.videoConfig.bitrate){
                output_default.videoConfig.bitrate = task.videoConfig.bitrate;
                output_default.videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                output_default.videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                output_default.videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                output_default.videoConfig.enableLowBitrateHD = task.outputList.get(i).videoConfig.enableLowBitrateHD;
                // set() replaces the element at the same index, so the loop's size and positions
                // do not change.
                task.outputList.set(i, output_default);
            }
        }

        // The callback is stored after the native start, under the sequence number it returned,
        // even when null.
        int seq = ZegoExpressEngineJniAPI.startMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, handler);
        }
    }

    @Override
    public void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback callback) {
        // Start and stop share one native entry point, told apart by the boolean; start results
        // wait in the map shared with startMixerTask.
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task,true);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, callback);
        }
    }

    @Override
    public void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback callback) {
        // Stop results wait in the map shared with stopMixerTask.
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task,false);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, callback);
        }
    }

    //混音播放接口---------------------------------------------------------------------------------------------
    @Override
    public void enableAudioMixing(boolean mixEnable) {
        ZegoExpressEngineJniAPI.enableAudioMixingJni(mixEnable);
    }

    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        // Stored statically; release() nulls it.
        iZegoAudioMixingHandler = handler;
    }

    @Override
    public void muteLocalAudioMixing(boolean mute) {
        ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
    }

    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        // The typed and untyped volume setters go to different native calls.
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume,type.value());
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
    }
    @Override
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback handler) {
        // The callback is stored under the sequence number returned by the native stop, even when
        // null.
        int seq = ZegoExpressEngineJniAPI.stopMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, handler);
        }
    }

    //设备接口-------------------------------------------

    @Override
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
    }

    @Override
    public void muteSpeaker(boolean mute) {
        ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
    }

    @Override
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        // channel must be non-null.
        ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
    }

    @Override
    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
    }

    @Override
    public boolean isCameraFocusSupported(ZegoPublishChannel channel) {
        // Asked per channel; the answer comes straight from native code.
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    @Override
    public void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel) {
        // Coordinates go to native unchecked.
        ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(x, y, channel.value());
    }

    @Override
    public void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(x, y, channel.value());
    }

    @Override
    public void setCameraExposureCompensation(float value) {
        setCameraExposureCompensation(value, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraExposureCompensation(float value, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(value, channel.value());
    }

    @Override
    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
    }

    @Override
    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    @Override
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        // The answer comes straight from native code for the given channel.
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    @Override
    public void enableCameraAdaptiveFPS(boolean enable, int minimumFPS, int maximumFPS, ZegoPublishChannel channel) {
        // The FPS bounds go to native unchecked.
        ZegoExpressEngineJniAPI.enableCameraAdaptiveFPSJni(enable, minimumFPS, maximumFPS, channel.value());
    }

    @Override
    public void useAudioDevice(String deviceID, ZegoAudioDeviceType type) {
        // type must be non-null; deviceID is passed as given.
        ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, type.value());
    }

    @Override
    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
        ZegoExpressEngineJniAPI.setAudioDeviceModeJni(mode.value());
    }

    // 音浪
    @Override
    public void startSoundLevelMonitor(int millisecond) {
        // VAD detection stays off in this form.
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
    }

    @Override
    public void startSoundLevelMonitor() {
        // Default interval of 100 ms, with VAD off.
        final int timeMS = 100;
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(timeMS, false);
    }

    @Override
    public void startSoundLevelMonitor(ZegoSoundLevelConfig monitorConfig) {
        // monitorConfig must be non-null; its interval and VAD flag are sent.
        ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(monitorConfig.millisecond, monitorConfig.enableVAD);
    }

    @Override
    public void stopSoundLevelMonitor() {
        ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
    }

    @Override
    public void startAudioSpectrumMonitor() {
        // Default interval of 100 ms, sent to the frequency spectrum native call.
        final int timeMS = 100;
        startAudioSpectrumMonitor(timeMS);
    }

    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
    }

    @Override
    public void startPerformanceMonitor(int millisecond) {
        ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
    }

    @Override
    public void stopPerformanceMonitor() {
        ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
    }

    //'3A'
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
    }

    @Override
    public void enableAEC(boolean enable) {
        // Plain on/off; mode is set separately by setAECMode.
        ZegoExpressEngineJniAPI.enableAECJni(enable);
    }

    @Override
    public void enableHeadphoneAEC(boolean enable) {
        ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
    }

    @Override
    public void setAECMode(ZegoAECMode mode) {
        ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
    }

    @Override
    public void enableCheckPoc(boolean enable) {
        ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
    }

    @Override
    public void enableAGC(boolean enable) {
        ZegoExpressEngineJniAPI.enableAGCJni(enable);
    }

    @Override
    public void enableANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableANSJni(enable);
    }

    @Override
    public void enableTransientANS(boolean enable) {
        ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
    }

    @Override
    public void setANSMode(ZegoANSMode mode) {
        ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
    }

    @Override
    public void enableSpeechEnhance(boolean enable, int level) {
        // The level goes to native unchecked.
        ZegoExpressEngineJniAPI.enableSpeechEnhanceJni(enable, level);
    }

    //Screen Capture API
    @Override
    public void startScreenCapture() {
        // Uses a default ZegoScreenCaptureConfig.
        startScreenCapture(new ZegoScreenCaptureConfig());
    }

    @Override
    public void startScreenCapture(ZegoScreenCaptureConfig captureConfig) {
        // Logged before the try, so a null config throws a NullPointerException here rather than
        // being reported as a failed call.
        logNotice(String.format("startScreenCapture. captureVideo:%s, captureAudio:%s, sample_rate:%s, channels:%s",
                captureConfig.captureVideo, captureConfig.captureAudio, captureConfig.audioParam.sampleRate, captureConfig.audioParam.channel),
                "screencapture");
        try {
            // The capture module is reached only by class name through reflection. If it is
            // absent, the ClassNotFoundException is caught below and reported as a failed call
            // rather than crashing.
            Class<?> _clazz = Class.forName("im.zego.internal.screencapture.ZegoScreenCaptureManager");

            Class<?> _interface = Class.forName("im.zego.internal.screencapture.IZegoScreenCaptureErrorCallback");
            Method _handler = _clazz.getMethod("setEventHandler", _interface);
            // The proxy's handler is this engine object, so every method the module calls on the
            // listener lands in invoke(). It is registered before start is invoked.
            Object _listener = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{_interface}, this);
            _handler.invoke(null, _listener);

            Method _method = _clazz.getMethod("startScreenCapture", Context.class, Boolean.class, Boolean.class, Integer.class, Integer.class);
            // A static method, so the target is null. The booleans and ints are boxed to match the
            // Boolean and Integer parameter types looked up above; the saved application context
            // is passed first.
            _method.invoke(null, mContext, captureConfig.captureVideo, captureConfig.captureAudio, captureConfig.audioParam.sampleRate.value(), captureConfig.audioParam.channel.value());
            ZegoExpressEngineJniAPI.handleApiCalledResult("startScreenCapture", 0);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            ZegoExpressEngineJniAPI.handleApiCalledResult("startScreenCapture", 1020002);
        }
    }

    @Override
    public void updateScreenCaptureConfig(ZegoScreenCaptureConfig captureConfig) {
        logNotice(String.format("updateScreenCaptureConfig. captureVideo:%s, captureAudio:%s, sample_rate:%s, channels:%s",
                captureConfig.captureVideo, captureConfig.captureAudio, captureConfig.audioParam.sampleRate, captureConfig.audioParam.channel),
                "screencapture");
        try {
            Class<?> _clazz = Class.forName("im.zego.internal.screencapture.ZegoScreenCaptureManager");

            Class<?> _interface = Class.forName("im.zego.internal.screencapture.IZegoScreenCaptureErrorCallback");
            Method _handler = _clazz.getMethod("setEventHandler", _interface);
            Object _listener = Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{_interface}, this);
            _handler.invoke(null, _listener);

            Method _method = _clazz.getMethod("updateScreenCaptureConfig", Boolean.class, Boolean.class, Integer.class, Integer.class);
            _method.invoke(null, captureConfig.captureVideo, captureConfig.captureAudio, captureConfig.audioParam.sampleRate.value(), captureConfig.audioParam.channel.value());
            ZegoExpressEngineJniAPI.handleApiCalledResult("updateScreenCaptureConfig", 0);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            ZegoExpressEngineJniAPI.handleApiCalledResult("updateScreenCaptureConfig", 1020002);
        }
    }

    @Override
    public void stopScreenCapture() {
        // Does not register the error proxy. A missing class or method, or a failure inside stop,
        // reports the same error code as start.
        logNotice("stopScreenCapture", "screencapture");
        try {
            Class<?> clazz = Class.forName("im.zego.internal.screencapture.ZegoScreenCaptureManager");
            Method method = clazz.getMethod("stopScreenCapture");
            method.invoke(null);
            ZegoExpressEngineJniAPI.handleApiCalledResult("stopScreenCapture", 0);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            ZegoExpressEngineJniAPI.handleApiCalledResult("stopScreenCapture", 1020002);
        }
    }

    // Screen Capture 异常回调
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        // final so the Runnable below can capture it.
        final ZegoScreenCaptureExceptionType exceptionType;
        switch (methodName) {
            case "ERROR_FOREGROUND_SERVICE":
                exceptionType = ZegoScreenCaptureExceptionType.FOREGROUND_SERVICE_FAILED;
                break;
            case "ERROR_MEDIA_PROJECTION_PERMISSION_DENIED":
                exceptionType = ZegoScreenCaptureExceptionType.MEDIA_PROJECTION_PERMISSION_DENIED;
                break;
            case "ERROR_VIDEO_SYSTEM_NOT_SUPPORTED":
                exceptionType = ZegoScreenCaptureExceptionType.VIDEO_NOT_SUPPORTED;
                break;
            case "ERROR_VIDEO_EXTERNAL_FACTORY":
                exceptionType = ZegoScreenCaptureExceptionType.SOURCE_NOT_SPECIFIED;
                break;
            case "ERROR_AUDIO_SYSTEM_NOT_SUPPORTED":
                exceptionType = ZegoScreenCaptureExceptionType.AUDIO_NOT_SUPPORTED;
                break;
            case "ERROR_AUDIO_CREATED_READ_BUFFER":
            case "ERROR_AUDIO_RECORD_PERMISSION_DENIED":
            case "ERROR_AUDIO_RECORD_BUILD":
                exceptionType = ZegoScreenCaptureExceptionType.AUDIO_CREATE_FAILED;
                break;
            case "ERROR_NOT_START_CAPTURE":
                exceptionType = ZegoScreenCaptureExceptionType.NOT_START_CAPTURE;
                break;
            case "ERROR_CAPTURE_START_REPEATED":
                exceptionType = ZegoScreenCaptureExceptionType.ALREADY_STARTED;
                break;
            case "ERROR_SYSTEM_EXCEPTION":
                exceptionType = ZegoScreenCaptureExceptionType.SYSTEM_ERROR;
                break;
            default:
                exceptionType = ZegoScreenCaptureExceptionType.UNKNOWN;
                break;
        }
        logNotice(String.format("onScreenCaptureExceptionOccurred. type: %s", exceptionType), "screencapture");
        // Read once into a local so release() cannot null it between the check and the post. If
        // the engine is already gone, the event is dropped.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Read when the Runnable runs on the main thread, not when it was posted, so a
                    // handler cleared or swapped in the meantime decides who gets the event.
                    IZegoEventHandler mEventHandler = ZegoExpressEngineInternalImpl.eventHandler;
                    if (mEventHandler != null) {
                        mEventHandler.onScreenCaptureExceptionOccurred(exceptionType);
                    }
                }
            });
        }
        return null;
    }

    //特效接口-------------------------------------------------------------------------------
    @Override
    public void enableBeautify(int feature){
        enableBeautify(feature, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableBeautify(int feature, ZegoPublishChannel channel) {
        // feature is a bitmask int passed unchanged.
        ZegoExpressEngineJniAPI.enableBeautifyJni(feature, channel.value());
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        // option is passed as given.
        ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
    }

    @Override
    public void startEffectsEnv() {
        ZegoExpressEngineJniAPI.startEffectsEnvJni();
    }

    @Override
    public void stopEffectsEnv() {
        ZegoExpressEngineJniAPI.stopEffectsEnvJni();
    }

    @Override
    public void enableEffectsBeauty(boolean enable) {
        ZegoExpressEngineJniAPI.enableEffectsBeautyJni(enable);
    }

    @Override
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        // param is passed as given.
        ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(param);
    }

    @Override
    public void setLowlightEnhancement(ZegoLowlightEnhancementMode mode, ZegoPublishChannel channel) {
        // mode and channel must be non-null.
        ZegoExpressEngineJniAPI.setLowlightEnhancementJni(mode.value(), channel.value());
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source) {
        // The overloads fill in instance 0 and channel MAIN; each returns the native result code.
        return setVideoSource(source, 0);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, int instanceID) {
        return setVideoSource(source, instanceID, ZegoPublishChannel.MAIN);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, ZegoPublishChannel channel) {
        return setVideoSource(source, 0, channel);
    }

    @Override
    public int setVideoSource(ZegoVideoSourceType source, int instanceID, ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.setVideoSourceJni(source.value(), instanceID, channel.value());
    }

    @Override
    public int setAudioSource(ZegoAudioSourceType source) {
        return setAudioSource(source, ZegoPublishChannel.MAIN);
    }

    @Override
    public int setAudioSource(ZegoAudioSourceType source, ZegoPublishChannel channel) {
        // Returns the native result code; source must be non-null.
        return ZegoExpressEngineJniAPI.setAudioSourceJni(source.value(), channel.value());
    }

    @Override
    public int setAudioSource(ZegoAudioSourceType source, ZegoAudioSourceMixConfig config) {
        // This form takes a mix config and no channel argument.
        return ZegoExpressEngineJniAPI.setAudioSourceWithConfigJni(source.value(), config);
    }

    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        // channel must be non-null; data goes as given.
        ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
    }

    @Override
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback handler) {
        // The handler is stored under the returned sequence even when null.
        int seq = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarrageMessageHandler.put(seq, handler);
        }
    }

    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        // release() destroys every media player through destroyAllMediaPlayer.
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        // release() does not destroy audio effect players; each must go through
        // destroyAudioEffectPlayer.
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    @Override
    public ZegoMediaDataPublisher createMediaDataPublisher(ZegoMediaDataPublisherConfig config) {
        // config must be non-null; its mode is sent as an int and its channel as given.
        return ZegoMediaDataInternalImpl.createMediaDataPublisher(config.mode.value(), config.channel);
    }

    @Override
    public void destroyMediaDataPublisher(ZegoMediaDataPublisher mediaDataPublisher) {
        ZegoMediaDataInternalImpl.destroyMediaDataPublisher(mediaDataPublisher);
    }

    @Override
    public ZegoRangeAudio createRangeAudio() {
        // release() does not destroy range audio instances; use destroyRangeAudio.
        return ZegoRangeAudioInternalImpl.createRangeAudio();
    }

    @Override
    public void destroyRangeAudio(ZegoRangeAudio rangeAudio) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(rangeAudio);
    }

    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic(){
        // release() does not destroy these instances; use destroyCopyrightedMusic.
        return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
    }

    @Override
    public void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic){
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(copyrightedMusic);
    }

    @Override
    public ZegoAudioVADClient createAudioVADClient() {
        // release() does not destroy VAD clients; use destroyAudioVADClient.
        return ZegoAudioVADClientInternalImpl.createAudioVADClient();
    }

    @Override
    public void destroyAudioVADClient(ZegoAudioVADClient audioVADClient) {
        ZegoAudioVADClientInternalImpl.destroyAudioVADClient(audioVADClient);
    }

    @Override
    public ZegoRangeScene createRangeScene() {
        // release() destroys every range scene through destroyAllRangeSceneInstance.
        return ZegoRangeSceneInternalImpl.createRangeScene();
    }

    @Override
    public void destroyRangeScene(ZegoRangeScene zegoRangeScene){
        ZegoRangeSceneInternalImpl.destroyRangeSceneInstance(zegoRangeScene);
    }

    @Override
    public ZegoAIVoiceChanger createAIVoiceChanger(){
        // release() destroys every AI voice changer through destroyAllAIVoiceChangerInstance.
        return ZegoAIVoiceChangerInternalImpl.createAIVoiceChanger();
    }

    @Override
    public void destroyAIVoiceChanger(ZegoAIVoiceChanger zegoAIVoiceChanger){
        ZegoAIVoiceChangerInternalImpl.destroyAIVoiceChanger(zegoAIVoiceChanger);
    }

    @Override
    public boolean isAIVoiceChangerSupported() {
        return ZegoAIVoiceChangerInternalImpl.isAIVoiceChangerSupported();
    }

    @Override
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        // Stored as Object in a static field; release() nulls it.
        mCustomVideoRenderHandler = handler;
    }

    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        // Stored as Object in a static field; release() nulls it.
        mCustomVideoCaptureHandler = handler;
    }

    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureRawData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        // Stored as Object in a static field; release() nulls it.
        mCustomVideoProcessHandler = handler;
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        // config is passed as given; channel must be non-null.
        ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // Defaults the usage to BOTH.
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoProcessedDataUsageType.BOTH,channel);
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoProcessedDataUsageType usage, ZegoPublishChannel channel) {
        // Note the native argument order puts the channel before the usage.
        ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value(), usage.value());
    }

    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        // Returns the texture native code hands back for this size and channel.
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width,height,channel.value());
    }

    @Override
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        // The callback is stored under the returned sequence even when null.
        int seq = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBroadcastMessageHandler.put(seq,callback);
        }
    }

    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback) {
        // A null receiver list is sent as an empty array. The callback is stored under the
        // returned sequence even when null.
        if (toUserList == null) {
            toUserList = new ArrayList<ZegoUser>();
        }
        int size = toUserList.size();
        ZegoUser[] userList = toUserList.toArray(new ZegoUser[size]);

        int seq = ZegoExpressEngineJniAPI.sendCustomerMessageJni(roomID, userList, command);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(seq, callback);
        }
    }

    @Override
    public void sendTransparentMessage(String roomID, ZegoRoomSendTransparentMessage params, IZegoRoomSendTransparentMessageCallback callback) {
        // A null params returns at once, with no native call and no stored callback.
        if(null == params){
            return ;
        }
        if (params.recvUserList == null) {
            // The empty list is written into the caller's params object, so this call changes it.
            params.recvUserList = new ArrayList<ZegoUser>();
        }
        int size = params.recvUserList.size();
        ZegoUser[] userList = params.recvUserList.toArray(new ZegoUser[size]);
        // sendMode and sendType must be non-null; content and timeout pass as given.
        int seq = ZegoExpressEngineJniAPI.sendTransparentMessageJni(roomID, params.sendMode.value(), params.sendType.value(), userList, params.content, params.timeOut);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendTransparentMessageHandler.put(seq, callback);
        }
    }

    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // param must be non-null; its format, strides, size and rotation are passed as separate
        // arguments.
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, param.format.value(), param.strides, param.width, param.height, referenceTimeMillisecond, param.rotation, channel.value());
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // frameParam must be non-null; each of its fields, including SEI data and length, is
        // passed separately.
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, frameParam.format.value(), frameParam.isKeyFrame, frameParam.width, frameParam.height, frameParam.SEIData, frameParam.SEIDataLength, frameParam.rotation, referenceTimeMillisecond, channel.value());
    }

    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) {
        setCustomVideoCaptureFillMode(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel) {
        // mode and channel must be non-null.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode) {
        setCustomVideoCaptureFlipMode(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(mode.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel) {
        // The rotation int goes to native unchecked.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    @Override
    public void setCustomVideoCaptureDeviceState(boolean isDeviceOpen, ZegoRemoteDeviceState deviceState, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(isDeviceOpen, deviceState.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureTransformMatrix(float[] transformMatrix, ZegoPublishChannel channel) {
        // The matrix array is passed as given.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(transformMatrix, channel.value());
    }

    @Override
    public void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectList, ZegoPublishChannel channel) {
        // A null list is sent as an empty array of regions.
        if (rectList == null) {
            rectList = new ArrayList<ZegoRoiRect>();
        }
        int size = rectList.size();
        ZegoRoiRect[] rects = rectList.toArray(new ZegoRoiRect[size]);
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(rects, channel.value());
    }

    @Override
    public void resetCustomVideoCaptureTextureContext(ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.resetCustomVideoCaptureTextureContextJni(channel.value());
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        // The timestamp is a double in milliseconds.
        ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(){
        // Fixed to the MAIN channel.
        return  ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond) {
        sendCustomVideoCaptureEncodedData(data, dataLength, frameParam, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCamera(boolean enabled) {
        // Camera on or off for the MAIN channel.
        enableCamera(enabled,ZegoPublishChannel.MAIN);
    }

    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        // Stored statically; release() nulls it.
        iZegoAudioDataHandler = handler;
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        // Delegates on the MAIN channel.
        enableCustomAudioIO(enable,config,ZegoPublishChannel.MAIN);
    }

    /**
     * Shows a long toast on the main thread, directly when already on it and otherwise through
     * mUIHandler. A null context does nothing. Any exception is swallowed, including the
     * NullPointerException when mUIHandler is null before createEngine or after release, so the
     * toast is lost silently.
     */
    public static void showToastMsg(final String msg, final Context context) {
        if (context != null) {
            try {
                // Compares threads to decide whether Toast can be shown without posting.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }catch(Exception e){}
        }
    }

    //自定义音频采集
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // A null param means a default frame param, and a null channel means MAIN.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data,dataLength,param.sampleRate.value(),param.channel.value(),channel == null ? ZegoPublishChannel.MAIN.value():channel.value());
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int samples, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // Same defaults as the PCM form; the AAC config length, timestamp and sample count pass
        // unchanged.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data,dataLength,configLength,referenceTimeMillisecond,samples,param.sampleRate.value(),param.channel.value(), channel == null ? ZegoPublishChannel.MAIN.value():channel.value());
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // Delegates on the MAIN channel.
        sendCustomAudioCapturePCMData(data,dataLength,param,ZegoPublishChannel.MAIN);
    }

    // 音频混合渲染
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // A null param means a default frame param; the caller's buffer is handed to native code
        // to fill.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength,param.sampleRate.value(),param.channel.value());
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config means a default ZegoCustomAudioConfig, and a null channel means MAIN.
        if (config == null) {
            config = new ZegoCustomAudioConfig();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable,config.sourceType.value(),channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
    }


    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // A null config is replaced by a default. A null recordType is set to DEFAULT on the
        // config object itself, changing the caller's config; a null channel means MAIN.
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }
        if (config.recordType == null) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }
        ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath,config.recordType.value(),channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
    }

    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        // A null channel means MAIN.
        ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
    }


    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        // Stored statically; release() nulls it.
        iZegoDataRecordEventHandler = handler;
    }

    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig params) {
        // A null params sends 0 for samples, channel and sample rate.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (params != null) {
            samples = params.samples;
            channel = params.channel.value();
            sampleRate = params.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable,samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config) {
        // Same zero defaults as enableCustomAudioCaptureProcessing when config is null.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableAlignedAudioAuxData(boolean enable, ZegoAudioFrameParam config) {
        // config must be non-null; only its sample rate and channel are sent.
        ZegoExpressEngineJniAPI.enableAlignedAudioAuxData(enable,config.sampleRate.value(),config.channel.value());
    }

    @Override
    public void enableBeforeAudioPrepAudioData(boolean enable, ZegoAudioFrameParam config) {
        // config must be non-null, as in enableAlignedAudioAuxData.
        ZegoExpressEngineJniAPI.enableBeforeAudioPrepAudioData(enable,config.sampleRate.value(),config.channel.value());
    }

    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig params) {
        // A null params sends 0 for samples, channel and sample rate.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (params != null) {
            samples = params.samples;
            channel = params.channel.value();
            sampleRate = params.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        // Same zero defaults when config is null.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (config != null) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples, channel, sampleRate);
    }

    //private method
    private static void setPlatformLanguage(int language){
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(language);
    }

    /**
     * Writes content to the native log under the given key; the screen capture paths use it.
     */
    private static void logNotice(String content, String key) {
        ZegoExpressEngineJniAPI.logNoticeJni(content,key);
    }

    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        // The callback is stored under the returned sequence even when null.
        int sequence = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(sequence, callback);
        }
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // Defaults the report interval to 3000.
        startNetworkSpeedTest(config, 3000);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        // config is passed as given.
        ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
    }

    @Override
    public void stopNetworkSpeedTest() {
        ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
    }

    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        // The callback is stored under the returned sequence even when null.
        int sequence = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(sequence, callback);
        }
    }

    @Override
    public void stopNetworkProbe() {
        ZegoExpressEngineJniAPI.stopNetworkProbeJni();
    }

    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationType type, ZegoPublishChannel channel){
        // type and channel must be non-null.
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationJni(enable, type.value(), channel.value());
    }

    @Override
    public void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationConfig params, ZegoPublishChannel channel){
        // The config is passed as given.
        ZegoExpressEngineJniAPI.enableVideoObjectSegmentationWithConfigJni(enable, params, channel.value());
    }

    @Override
    public void enableAlphaChannelVideoEncoder(boolean enable, ZegoAlphaLayoutType type, ZegoPublishChannel channel){
        // type and channel must be non-null.
        ZegoExpressEngineJniAPI.enableAlphaChannelVideoEncoderJni(enable, type.value(), channel.value());
    }

    @Override
    public void setCameraStabilizationMode(int mode, ZegoPublishChannel channel) {
        // The mode int goes to native unchecked.
        ZegoExpressEngineJniAPI.setCameraStabilizationModeJni(mode, channel.value());
    }

    @Override
    public void startDumpData(ZegoDumpDataConfig dataConfig) {
        // dataConfig must be non-null; only its data type is sent.
        ZegoExpressEngineJniAPI.startDumpDataJni(dataConfig.dataType.value());
    }

    @Override
    public void stopDumpData() {
        ZegoExpressEngineJniAPI.stopDumpDataJni();
    }

    @Override
    public void uploadDumpData() {
        ZegoExpressEngineJniAPI.uploadDumpDataJni();
    }

    @Override
    public void removeDumpData() {
        ZegoExpressEngineJniAPI.removeDumpDataJni();
    }

    @Override
    public void enableColorEnhancement(boolean enable, ZegoColorEnhancementParams params, ZegoPublishChannel channel){
        // params is passed as given; channel must be non-null.
        ZegoExpressEngineJniAPI.enableColorEnhancementJni(enable, params, channel.value());
    }
}
