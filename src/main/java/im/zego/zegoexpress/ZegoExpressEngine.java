/*
 * Declares the engine's public surface as an abstract class. Its static methods handle lifecycle
 * and process-wide settings by forwarding each call unchanged to ZegoExpressEngineInternalImpl.
 * The many abstract instance methods are carried out by the concrete object that createEngine
 * returns. A caller creates the engine, then uses that instance (or getEngine) for room,
 * publishing, playing, device and media work, and ends with the static destroyEngine, in the order
 * the example test follows. Many operations come in overload pairs, one taking a
 * ZegoPublishChannel and one leaving it out.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.graphics.SurfaceTexture;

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
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomStreamListType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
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
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's public API; obtain the engine with createEngine.
 */
public abstract class ZegoExpressEngine {

    /**
     * Returns whatever ZegoExpressEngineInternalImpl.createEngine yields, typed as this abstract
     * class. The profile carries settings such as appID and the Application, as the example fills
     * in, and eventHandler is the object that receives engine events.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngineInternalImpl.createEngine(profile, eventHandler);
    }

    /**
     * Takes the settings as separate arguments instead of a profile: appID as a long, appSign, a
     * test-environment flag, a scenario, the Application and the handler. Like the profile form,
     * it only forwards to the internal implementation.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        return ZegoExpressEngineInternalImpl.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * Static, so it needs no engine reference. The callback is passed through unchanged and is how
     * the caller learns that destruction finished; the example prints inside it and then drains
     * the looper.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
    }

    /**
     * Gives back the engine held by the internal implementation. What it returns before
     * createEngine or after destroyEngine is decided there, not here.
     */
    public static ZegoExpressEngine getEngine() {
        return ZegoExpressEngineInternalImpl.getEngine();
    }

    /**
     * Static configuration setter that forwards the config alone; the overload below also hands
     * over an Application.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        ZegoExpressEngineInternalImpl.setEngineConfig(engineConfig);
    }

    /**
     * Forwards an explicit Application together with the config.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application application) {
        ZegoExpressEngineInternalImpl.setEngineConfig(engineConfig, application);
    }

    /**
     * Log settings go through the same static forwarding, with no engine instance involved.
     */
    public static void setLogConfig(ZegoLogConfig config) {
        ZegoExpressEngineInternalImpl.setLogConfig(config);
    }

    /**
     * The license string is forwarded as given.
     */
    public static void setLicense(String license) {
        ZegoExpressEngineInternalImpl.setLicense(license);
    }

    /**
     * Takes an ArrayList rather than a List, so callers must supply that concrete type. refreshNow
     * is passed along to the implementation.
     */
    public static void setLocalProxyConfig(ArrayList<ZegoProxyInfo> proxyList, boolean refreshNow) {
        ZegoExpressEngineInternalImpl.setLocalProxyConfig(proxyList, refreshNow);
    }

    /**
     * Same shape as the local proxy setter, plus a password argument.
     */
    public static void setCloudProxyConfig(ArrayList<ZegoProxyInfo> proxyList, String password, boolean refreshNow) {
        ZegoExpressEngineInternalImpl.setCloudProxyConfig(proxyList, password, refreshNow);
    }

    /**
     * Static, so the room mode is set at class level rather than on an engine instance.
     */
    public static void setRoomMode(ZegoRoomMode mode) {
        ZegoExpressEngineInternalImpl.setRoomMode(mode);
    }

    /**
     * Unlike the proxy setters, it accepts any List of Integer area codes.
     */
    public static void setGeoFence(ZegoGeoFenceType type, List<Integer> areaList) {
        ZegoExpressEngineInternalImpl.setGeoFence(type, areaList);
    }

    /**
     * The version string is fetched statically; the example prints it right after creating the
     * engine.
     */
    public static String getVersion() {
        return ZegoExpressEngineInternalImpl.getVersion();
    }

    /**
     * The handler receives the error code, the function name and an info string for each reported
     * call.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        ZegoExpressEngineInternalImpl.setApiCalledCallback(callback);
    }

    /**
     * Answers the feature query directly with a boolean rather than through a callback.
     */
    public static boolean isFeatureSupported(ZegoFeatureType type) {
        return ZegoExpressEngineInternalImpl.isFeatureSupported(type);
    }

    /**
     * Takes no arguments, unlike the instance method uploadLog, which has an overload with a
     * result callback.
     */
    public static void submitLog() {
        ZegoExpressEngineInternalImpl.submitLog();
    }

    /**
     * Every method from here to the end is abstract. Behavior lives in the object createEngine
     * returns, so these declarations fix only names, parameters and result types.
     */
    public abstract void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler);
    public abstract ZegoAudioConfig getAudioConfig();
    /**
     * The overload without a channel and this one are the two ways to read the audio config; the
     * matching setters are setAudioConfig.
     */
    public abstract ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel);
    public abstract ZegoAudioRoute getAudioRouteType();
    public abstract void setPublishStreamEncryptionKey(String key);
    /**
     * The key is a plain String, set either without a channel or for a given ZegoPublishChannel.
     */
    public abstract void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel);
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback handler);
    /**
     * The snapshot comes back through the callback, not as a return value.
     */
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback handler, ZegoPublishChannel channel);
    /**
     * The overload that takes a channel is declared further down, beside mutePublishStreamVideo.
     */
    public abstract void mutePublishStreamAudio(boolean mute);
    public abstract ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel);
    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mode);
    /**
     * Instance setter for the same handler type that createEngine accepts.
     */
    public abstract void setEventHandler(IZegoEventHandler eventHandler);
    /**
     * String in and String out; the format of both is left to the implementation.
     */
    public abstract String callExperimentalAPI(String params);
    /**
     * Sets a file path for a given publish channel.
     */
    public abstract void setDummyCaptureImagePath(String path, ZegoPublishChannel channel);
    public abstract void loginRoom(String roomID, ZegoUser user);
    /**
     * The fullest loginRoom form, which adds a config and a result callback. The example calls it
     * with a null config and prints the callback's error code.
     */
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback handler);
    public abstract void uploadLog();
    /**
     * Result-reporting form of uploadLog; the overload above has no callback.
     */
    public abstract void uploadLog(IZegoUploadLogResultCallback handler);
    public abstract void setRoomScenario(ZegoScenario scenario);
    public abstract void enableDebugAssistant(boolean enable);
    /**
     * Third loginRoom overload, with a config but no callback; the two-argument form above has
     * neither.
     */
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);
    public abstract void startPublishingStream(String streamID);
    /**
     * These two getters report what muteMicrophone and muteSpeaker declare further down.
     */
    public abstract boolean isMicrophoneMuted();
    public abstract boolean isSpeakerMuted();
    public abstract void enableHeadphoneMonitor(boolean enable);
    /**
     * observeBitMask is a plain int, so several observed sources are combined into one value;
     * stopAudioDataObserver takes no arguments.
     */
    public abstract void startAudioDataObserver(int observeBitMask, ZegoAudioFrameParam param);
    public abstract void stopAudioDataObserver();
    /**
     * The angle is an int; the play-stream variant below targets one stream ID.
     */
    public abstract void enableVirtualStereo(boolean enable, int angle);
    public abstract void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID);
    /**
     * Created per room ID; the returned manager is what destroyRealTimeSequentialDataManager
     * expects back.
     */
    public abstract ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID);
    public abstract void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager);
    public abstract void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int tonal);
    /**
     * Selects the band by integer index and sets its gain as a float.
     */
    public abstract void setAudioEqualizerGain(int bandIndex, float bandGain);
    public abstract void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);
    public abstract void setVoiceChangerParam(ZegoVoiceChangerParam param);
    public abstract void setReverbPreset(ZegoReverbPreset preset);
    public abstract void setReverbAdvancedParam(ZegoReverbAdvancedParam param);
    public abstract void setReverbEchoParam(ZegoReverbEchoParam param);
    /**
     * Channel-aware form; the overload without a channel is declared lower down, next to
     * setCustomVideoCaptureHandler.
     */
    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel);
    /**
     * Custom render is enabled once with a config, then toggled separately for captured video per
     * channel and for remote video per stream ID.
     */
    public abstract void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config);
    public abstract void enableCapturedVideoCustomVideoRender(boolean enable, ZegoPublishChannel channel);
    public abstract void enableRemoteVideoCustomVideoRender(boolean enable, String streamID);
    public abstract void setHeadphoneMonitorVolume(int volume);
    public abstract void enableMixEnginePlayout(boolean enable);
    /**
     * Started per monitor type, with an optional interval in milliseconds in the next overload.
     * Stopping also takes a type, so each started type is stopped on its own.
     */
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond);
    public abstract void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);
    /**
     * logoutRoom has four overloads combining an optional room ID with an optional completion
     * callback.
     */
    public abstract void logoutRoom();
    public abstract void logoutRoom(String roomID);
    public abstract void logoutRoom(IZegoRoomLogoutCallback handler);
    public abstract void logoutRoom(String roomID, IZegoRoomLogoutCallback handler);
    public abstract void switchRoom(String fromRoomID, String toRoomID);
    /**
     * Moves from one room ID to another, optionally with a new room config.
     */
    public abstract void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);
    /**
     * The token is renewed per room ID.
     */
    public abstract void renewToken(String roomID, String token);
    /**
     * The key and value are Strings scoped to a room ID, and the outcome arrives through the
     * callback.
     */
    public abstract void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback handler);
    /**
     * Returns the stream list directly, selected by room ID and list type.
     */
    public abstract ZegoRoomStreamList getRoomStreamList(String roomID, ZegoRoomStreamListType listType);
    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mirrorMode, ZegoPublishChannel channel);
    public abstract void setAppOrientation(ZegoOrientation direction);
    public abstract void setAppOrientationMode(ZegoOrientationMode mode);
    public abstract void setAppOrientation(ZegoOrientation direction, ZegoPublishChannel channel);
    /**
     * Preview has three start forms: no arguments, as the example uses, a canvas, and a canvas
     * with a channel. Stopping has two forms, with or without a channel.
     */
    public abstract void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel);
    public abstract void startPreview();
    public abstract void stopPreview();
    public abstract void stopPreview(ZegoPublishChannel channel);
    public abstract void setVideoConfig(ZegoVideoConfig config);
    public abstract void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel);
    public abstract ZegoVideoConfig getVideoConfig();
    /**
     * Takes an ArrayList of dual-stream configs for one channel.
     */
    public abstract void setPublishDualStreamConfig(ArrayList<ZegoPublishDualStreamConfig> streamConfigList, ZegoPublishChannel channel);
    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);
    /**
     * Publishing has four start forms: the stream ID alone, as the example uses, with a channel,
     * with a publisher config and a channel, and the in-scene variant below.
     */
    public abstract void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel);
    public abstract void startPublishingStreamInScene(String streamID, ZegoPublishChannel channel, ZegoScenePublisherConfig config);
    public abstract void stopPublishingStream();
    public abstract void stopPublishingStream(ZegoPublishChannel channel);
    /**
     * The two setStreamExtraInfo overloads put the callback in different places: last after the
     * text here, and after a channel in the later form.
     */
    public abstract void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);
    public abstract void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);
    public abstract void mutePublishStreamVideo(boolean mute);
    public abstract void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel);
    /**
     * The group is a plain int, set per publish channel.
     */
    public abstract void setStreamAlignmentProperty(int group, ZegoPublishChannel channel);
    public abstract void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback handler);
    public abstract void startPreview(ZegoCanvas canvas);
    /**
     * Volume is an int; no range is stated by the declaration.
     */
    public abstract void setCaptureVolume(int volume);
    public abstract void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);
    public abstract void setAudioConfig(ZegoAudioConfig config);
    public abstract void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel publishChannel);
    /**
     * properties is an int, so several traffic-control options are passed together in one value.
     * The channel overload follows.
     */
    public abstract void enableTrafficControl(boolean enable, int properties);
    public abstract void enableTrafficControl(boolean enable, int properties, ZegoPublishChannel channel);
    /**
     * The minimum bitrate comes with a mode that says how the floor is applied. The fps and
     * resolution floors below take only a channel.
     */
    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode);
    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel);
    public abstract void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel);
    public abstract void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel);
    /**
     * The focus mode can be set with or without a channel.
     */
    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode);
    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel);
    /**
     * The CDN config is named zegoCDNConfig in this overload and config in the one without a
     * channel.
     */
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig zegoCDNConfig, ZegoPublishChannel channel);
    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible);
    public abstract void addPublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback);
    /**
     * Like the overload above, with an extra int timeout before the callback.
     */
    public abstract void addPublishCdnUrl(String streamID, String targetUrl, int timeout, IZegoPublisherUpdateCdnUrlCallback callback);
    /**
     * Removal uses the same stream ID, URL and callback shape as adding.
     */
    public abstract void removePublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback);
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);
    /**
     * Sets a single scale mode, with no channel argument.
     */
    public abstract void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode);
    /**
     * Playing has four plain start forms: the stream ID alone, as in the example, with a canvas,
     * with a canvas and a player config, and with a player config only. Two in-scene variants
     * follow.
     */
    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas);
    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel);
    /**
     * SEI is configured once and then sent as raw bytes, with or without a channel.
     */
    public abstract void setSEIConfig(ZegoSEIConfig config);
    public abstract void sendSEI(byte[] data);
    /**
     * The custom-video SEI variant carries a long timestamp in nanoseconds, while
     * sendAudioSideInfo uses a double timestamp in milliseconds.
     */
    public abstract void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel);
    public abstract void sendAudioSideInfo(byte[] data, double timeStampMs, ZegoPublishChannel channel);
    public abstract void enableHardwareEncoder(boolean enable);
    public abstract void enableH265EncodeFallback(boolean enable);
    /**
     * Returns a boolean for a codec alone; the overload that also takes a backend returns an int,
     * whose meaning the implementation defines.
     */
    public abstract boolean isVideoEncoderSupported(ZegoVideoCodecID codecID);
    public abstract int isVideoEncoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend);
    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config);
    public abstract void startPlayingStream(String streamID);
    public abstract void startPlayingStream(String streamID, ZegoPlayerConfig config);
    public abstract void startPlayingStreamInScene(String streamID, ZegoCanvas canvas, ZegoScenePlayerConfig config);
    public abstract void startPlayingStreamInScene(String streamID, ZegoScenePlayerConfig config);
    /**
     * A single stream ID is enough to stop playing a stream.
     */
    public abstract void stopPlayingStream(String streamID);
    /**
     * The decryption key is set per stream ID, the counterpart of setPublishStreamEncryptionKey.
     */
    public abstract void setPlayStreamDecryptionKey(String streamID, String key);
    public abstract void setPlayStreamCrossAppInfo(String streamID, ZegoCrossAppInfo crossAppInfo);
    public abstract void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback);
    /**
     * This volume applies to every played stream; setPlayVolume below sets one stream by ID.
     */
    public abstract void setAllPlayStreamVolume(int volume);
    public abstract void setAudioRouteToSpeaker(boolean defaultToSpeaker);
    public abstract void setPlayVolume(String streamID, int volume);
    public abstract void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType);
    /**
     * The stream's buffer window is given as a minimum and a maximum interval in ints.
     */
    public abstract void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval);
    public abstract void setPlayStreamFocusOn(String streamID);
    public abstract void mutePlayStreamAudio(String streamID, boolean mute);
    public abstract void mutePlayStreamVideo(String streamID, boolean mute);
    /**
     * Two pairs of similarly named mute-all methods are declared, one pair for audio and one for
     * video; how each pair relates is left to the implementation.
     */
    public abstract void muteAllPlayStreamAudio(boolean mute);
    public abstract void muteAllPlayAudioStreams(boolean mute);
    public abstract void muteAllPlayStreamVideo(boolean mute);
    public abstract void muteAllPlayVideoStreams(boolean mute);
    public abstract void enableHardwareDecoder(boolean enable);
    /**
     * Same split as the encoder check: a boolean for a codec alone, an int once a backend is
     * given.
     */
    public abstract boolean isVideoDecoderSupported(ZegoVideoCodecID codecID);
    public abstract int isVideoDecoderSupported(ZegoVideoCodecID codecID, ZegoVideoCodecBackend codecBackend);
    public abstract void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode group);
    /**
     * Enabled per stream ID. The init and uninit calls that follow take no arguments.
     */
    public abstract void enableVideoSuperResolution(String streamID, boolean enable);
    public abstract void initVideoSuperResolution();
    public abstract void uninitVideoSuperResolution();
    /**
     * Returns an int rather than reporting through a callback.
     */
    public abstract int updatePlayingCanvas(String streamID, ZegoCanvas canvas);
    /**
     * Mixer tasks are started and stopped by passing the task object. Manual and auto tasks each
     * have a matching stop method that takes a stop callback.
     */
    public abstract void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback handler);
    public abstract void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback callback);
    public abstract void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback callback);
    /**
     * Mixing is turned on here, fed through setAudioMixingHandler, and adjusted with the mute and
     * volume calls below.
     */
    public abstract void enableAudioMixing(boolean mixEnable);
    public abstract void setAudioMixingHandler(IZegoAudioMixingHandler handler);
    public abstract void muteLocalAudioMixing(boolean mute);
    /**
     * Takes a volume type; the overload without one follows.
     */
    public abstract void setAudioMixingVolume(int volume, ZegoVolumeType type);
    public abstract void setAudioMixingVolume(int volume);
    public abstract void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback handler);
    /**
     * The state these set is what isMicrophoneMuted and isSpeakerMuted, declared above, report.
     */
    public abstract void muteMicrophone(boolean mute);
    public abstract void muteSpeaker(boolean mute);
    /**
     * Channel form of enableCamera; the single-argument enableCamera(boolean) is declared near the
     * end.
     */
    public abstract void enableCamera(boolean enable, ZegoPublishChannel channel);
    public abstract void useFrontCamera(boolean enable);
    public abstract void useFrontCamera(boolean enable, ZegoPublishChannel channel);
    /**
     * Answers the focus-support query with a boolean for the given channel.
     */
    public abstract boolean isCameraFocusSupported(ZegoPublishChannel channel);
    public abstract void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel);
    /**
     * Focus and exposure points are float x and y coordinates in the preview, set per channel.
     */
    public abstract void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel);
    public abstract void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel);
    public abstract void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel);
    public abstract void setCameraExposureCompensation(float value);
    public abstract void setCameraExposureCompensation(float value, ZegoPublishChannel channel);
    public abstract void setCameraZoomFactor(float factor);
    public abstract void setCameraZoomFactor(float factor, ZegoPublishChannel channel);
    /**
     * Returns the maximum zoom as a float, with or without a channel; setCameraZoomFactor takes a
     * value of the same type.
     */
    public abstract float getCameraMaxZoomFactor();
    public abstract float getCameraMaxZoomFactor(ZegoPublishChannel channel);
    /**
     * Takes a minimum and maximum fps as ints for the given channel.
     */
    public abstract void enableCameraAdaptiveFPS(boolean enable, int minimumFPS, int maximumFPS, ZegoPublishChannel channel);
    /**
     * Chooses a device by its String ID and a device type.
     */
    public abstract void useAudioDevice(String deviceID, ZegoAudioDeviceType type);
    public abstract void setAudioDeviceMode(ZegoAudioDeviceMode mode);
    /**
     * Sound-level monitoring has three start forms: an interval in milliseconds, no arguments, or
     * a ZegoSoundLevelConfig. A single stop call ends it.
     */
    public abstract void startSoundLevelMonitor(int millisecond);
    public abstract void startSoundLevelMonitor();
    public abstract void startSoundLevelMonitor(ZegoSoundLevelConfig monitorConfig);
    public abstract void stopSoundLevelMonitor();
    /**
     * Spectrum monitoring starts with or without an interval and stops with no arguments.
     */
    public abstract void startAudioSpectrumMonitor();
    public abstract void startAudioSpectrumMonitor(int millisecond);
    public abstract void stopAudioSpectrumMonitor();
    /**
     * Only the interval is passed; the stop call takes nothing.
     */
    public abstract void startPerformanceMonitor(int millisecond);
    public abstract void stopPerformanceMonitor();
    public abstract void enableAudioCaptureDevice(boolean enable);
    /**
     * The echo-cancellation, gain-control and noise-suppression switches are separate booleans;
     * AEC and ANS each also have a mode setter.
     */
    public abstract void enableAEC(boolean enable);
    public abstract void enableHeadphoneAEC(boolean enable);
    public abstract void setAECMode(ZegoAECMode mode);
    public abstract void enableCheckPoc(boolean enable);
    public abstract void enableAGC(boolean enable);
    public abstract void enableANS(boolean enable);
    public abstract void enableTransientANS(boolean enable);
    public abstract void setANSMode(ZegoANSMode mode);
    /**
     * Speech enhancement takes an int level together with the enable flag.
     */
    public abstract void enableSpeechEnhance(boolean enable, int level);
    /**
     * Screen capture starts with or without a config; updateScreenCaptureConfig changes the config
     * without a stop and restart.
     */
    public abstract void startScreenCapture();
    public abstract void startScreenCapture(ZegoScreenCaptureConfig captureConfig);
    public abstract void updateScreenCaptureConfig(ZegoScreenCaptureConfig captureConfig);
    public abstract void stopScreenCapture();
    /**
     * The feature is a plain int and can also be set for a given channel.
     */
    public abstract void enableBeautify(int feature);
    public abstract void enableBeautify(int feature, ZegoPublishChannel channel);
    public abstract void setBeautifyOption(ZegoBeautifyOption option);
    public abstract void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel);
    /**
     * The effects environment is started and stopped explicitly, around the effects-beauty switch
     * and parameter calls.
     */
    public abstract void startEffectsEnv();
    public abstract void stopEffectsEnv();
    public abstract void enableEffectsBeauty(boolean enable);
    public abstract void setEffectsBeautyParam(ZegoEffectsBeautyParam param);
    public abstract void setLowlightEnhancement(ZegoLowlightEnhancementMode mode, ZegoPublishChannel channel);
    /**
     * setVideoSource has four overloads that combine an optional instance ID and an optional
     * channel, and each returns an int.
     */
    public abstract int setVideoSource(ZegoVideoSourceType source);
    public abstract int setVideoSource(ZegoVideoSourceType source, int instanceID);
    public abstract int setVideoSource(ZegoVideoSourceType source, ZegoPublishChannel channel);
    public abstract int setVideoSource(ZegoVideoSourceType source, int instanceID, ZegoPublishChannel channel);
    /**
     * setAudioSource returns an int, like setVideoSource; one overload takes a mix config instead
     * of a channel.
     */
    public abstract int setAudioSource(ZegoAudioSourceType source);
    public abstract int setAudioSource(ZegoAudioSourceType source, ZegoPublishChannel channel);
    public abstract int setAudioSource(ZegoAudioSourceType source, ZegoAudioSourceMixConfig config);
    public abstract void sendSEI(byte[] data, ZegoPublishChannel channel);
    /**
     * The barrage result comes through the callback for the given room.
     */
    public abstract void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback handler);
    /**
     * Each create method from here on has a destroy counterpart that takes back the instance it
     * returned. The example calls createMediaPlayer and then drives the player with
     * setEventHandler, loadResource and start.
     */
    public abstract ZegoMediaPlayer createMediaPlayer();
    public abstract ZegoAudioEffectPlayer createAudioEffectPlayer();
    public abstract void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);
    public abstract void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);
    public abstract ZegoMediaDataPublisher createMediaDataPublisher(ZegoMediaDataPublisherConfig config);
    public abstract void destroyMediaDataPublisher(ZegoMediaDataPublisher mediaDataPublisher);
    public abstract ZegoRangeAudio createRangeAudio();
    public abstract void destroyRangeAudio(ZegoRangeAudio rangeAudio);
    public abstract ZegoCopyrightedMusic createCopyrightedMusic();
    public abstract void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic);
    public abstract ZegoAudioVADClient createAudioVADClient();
    public abstract void destroyAudioVADClient(ZegoAudioVADClient audioVADClient);
    public abstract ZegoRangeScene createRangeScene();
    public abstract void destroyRangeScene(ZegoRangeScene zegoRangeScene);
    public abstract ZegoAIVoiceChanger createAIVoiceChanger();
    public abstract void destroyAIVoiceChanger(ZegoAIVoiceChanger zegoAIVoiceChanger);
    /**
     * Answers with a boolean whether the AI voice changer is available.
     */
    public abstract boolean isAIVoiceChangerSupported();
    public abstract void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler);
    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config);
    public abstract void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler);
    /**
     * Raw frames come as a ByteBuffer with an explicit byte length, a frame param and a long
     * timestamp in milliseconds. The channel form is declared further down.
     */
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond);
    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config);
    /**
     * Processing is enabled with a config, with or without a channel, and its output goes out
     * either as texture data or through the SurfaceTexture getters.
     */
    public abstract void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler);
    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel);
    /**
     * Processed-texture timestamps are a long in milliseconds, while the capture-texture methods
     * below use a double.
     */
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond);
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel);
    /**
     * The fullest overload adds a usage type before the channel.
     */
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoProcessedDataUsageType usage, ZegoPublishChannel channel);
    /**
     * Returns a SurfaceTexture of the requested width and height, with or without a channel.
     */
    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height);
    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel);
    public abstract void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback);
    /**
     * The command targets an ArrayList of users in the given room.
     */
    public abstract void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback);
    /**
     * The message goes to the given room as a ZegoRoomSendTransparentMessage, and its result comes
     * back through the callback.
     */
    public abstract void sendTransparentMessage(String roomID, ZegoRoomSendTransparentMessage params, IZegoRoomSendTransparentMessageCallback callback);
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel);
    /**
     * Capture-texture frames take an int texture ID, a size and a double timestamp in
     * milliseconds.
     */
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond);
    /**
     * Encoded frames use their own frame-param type along with the byte length and timestamp.
     */
    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode mode);
    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode);
    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel);
    /**
     * Rotation is a plain int, set per channel.
     */
    public abstract void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel);
    /**
     * Reports whether the device is open together with a ZegoRemoteDeviceState for the channel.
     */
    public abstract void setCustomVideoCaptureDeviceState(boolean isDeviceOpen, ZegoRemoteDeviceState deviceState, ZegoPublishChannel channel);
    /**
     * The transform is passed as a float array, with no size stated in the declaration.
     */
    public abstract void setCustomVideoCaptureTransformMatrix(float[] transformMatrix, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectList, ZegoPublishChannel channel);
    /**
     * Takes just a channel, with no texture or frame argument.
     */
    public abstract void resetCustomVideoCaptureTextureContext(ZegoPublishChannel channel);
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel);
    /**
     * Returns the capture SurfaceTexture for the default or a given channel, an alternative to
     * sending texture IDs.
     */
    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture();
    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel);
    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond);
    /**
     * Single-argument enableCamera; its parameter is named enabled, unlike the channel overload.
     */
    public abstract void enableCamera(boolean enabled);
    public abstract void setAudioDataHandler(IZegoAudioDataHandler handler);
    /**
     * Custom audio IO is enabled with a config, with or without a channel. Capture data is then
     * pushed with the send methods and render data pulled with fetchCustomAudioRenderPCMData.
     */
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel);
    /**
     * The AAC variant adds a config length, a long timestamp in milliseconds and a sample count to
     * the buffer and byte length.
     */
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int samples, ZegoAudioFrameParam param, ZegoPublishChannel channel);
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
    /**
     * The caller supplies the ByteBuffer and its length along with the frame param.
     */
    public abstract void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);
    /**
     * Recording starts with a config and stops with only the channel, and its events go to the
     * handler set below.
     */
    public abstract void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);
    public abstract void stopRecordingCapturedData(ZegoPublishChannel channel);
    public abstract void setDataRecordEventHandler(IZegoDataRecordEventHandler handler);
    /**
     * Each custom audio processing stage is switched on its own, with an enable flag and a config.
     */
    public abstract void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig params);
    public abstract void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config);
    public abstract void enableAlignedAudioAuxData(boolean enable, ZegoAudioFrameParam config);
    public abstract void enableBeforeAudioPrepAudioData(boolean enable, ZegoAudioFrameParam config);
    public abstract void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig params);
    public abstract void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config);
    /**
     * The speed test starts with a config and, optionally, an int interval, and stops with no
     * arguments.
     */
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);
    public abstract void stopNetworkSpeedTest();
    /**
     * Returns network time info directly rather than through a callback.
     */
    public abstract ZegoNetworkTimeInfo getNetworkTimeInfo();
    /**
     * Probe results come through the callback; the stop call takes no arguments.
     */
    public abstract void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback);
    public abstract void stopNetworkProbe();
    /**
     * Segmentation is chosen either by a type alone or by a full config, per channel.
     */
    public abstract void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationType type, ZegoPublishChannel channel);
    public abstract void enableVideoObjectSegmentation(boolean enable, ZegoObjectSegmentationConfig params, ZegoPublishChannel channel);
    /**
     * Takes a layout type together with the enable flag, per channel.
     */
    public abstract void enableAlphaChannelVideoEncoder(boolean enable, ZegoAlphaLayoutType type, ZegoPublishChannel channel);
    /**
     * The stabilization mode is a plain int, not an enum.
     */
    public abstract void setCameraStabilizationMode(int mode, ZegoPublishChannel channel);
    /**
     * Only the start call takes a config; stopping, uploading and removing the dumped data take no
     * arguments.
     */
    public abstract void startDumpData(ZegoDumpDataConfig dataConfig);
    public abstract void stopDumpData();
    public abstract void uploadDumpData();
    public abstract void removeDumpData();
    /**
     * Takes an enable flag, enhancement params and a channel.
     */
    public abstract void enableColorEnhancement(boolean enable, ZegoColorEnhancementParams params, ZegoPublishChannel channel);

    /**
     * The connectivity result comes back through the callback.
     */
    public abstract void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback);
}
