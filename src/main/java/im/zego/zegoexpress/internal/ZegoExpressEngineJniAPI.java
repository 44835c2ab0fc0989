/*
 * Declares the static native entry points the Java layer uses to reach the engine's native
 * library. None of these methods has a Java body, so every call crosses JNI and all behaviour
 * lives on the native side. Options that are enums travel as plain ints, richer settings as entity
 * objects the native code reads field by field, and media as ByteBuffers or arrays with explicit
 * lengths. Many calls end with an instanceIndex or channel argument that picks the target publish
 * channel or capture instance. The native library must be loaded before the first call, or the JVM
 * throws UnsatisfiedLinkError, and renaming this package, class or any method breaks the link to
 * its native symbol.
 */
package im.zego.zegoexpress.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioSourceMixConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoColorEnhancementParams;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoObjectSegmentationConfig;
import im.zego.zegoexpress.entity.ZegoProxyInfo;
import im.zego.zegoexpress.entity.ZegoPublishDualStreamConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomStreamList;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoScenePublisherConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * JNI API calling interface provided to Java layer
 */
final class ZegoExpressEngineJniAPI {

    /**
     * Room ID and message text cross as Java strings; the int result comes straight from the
     * native side, and no Java code here inspects it.
     */
    static public native int sendBarrageMessageJni(String roomID, String message);

    /**
     * Takes refTime as a double, while the raw and encoded variants below take a long; a long
     * passed here widens silently to double in Java, so callers must match the declared type.
     */
    static public native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double refTime, int instanceIndex);

    /**
     * dataLength gives the bytes of the buffer to read, format is the integer form of the frame
     * format, and strides holds one row stride per plane.
     */
    static public native int sendCustomVideoCaptureRawDataJni(ByteBuffer data,
                                                              int dataLength,
                                                              int format,
                                                              int[] strides,
                                                              int width,
                                                              int height,
                                                              long refTime,
                                                              int rotation,
                                                              int instanceIndex);

    /**
     * Fill mode goes as its integer value; instanceIndex picks which custom capture instance is
     * affected.
     */
    static public native int setCustomVideoCaptureFillModeJni(int fillMode, int instanceIndex);

    static public native int setCustomVideoCaptureFlipModeJni(int flipMode, int instanceIndex);

    /**
     * Returns a SurfaceTexture object created on the native side for the given capture instance
     * rather than one built in Java.
     */
    static public native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int instanceIndex);

    static public native int setCustomVideoCaptureRotationJni(int rotation, int instanceIndex);

    /**
     * The open flag and the device state are sent together as one call, so the native side
     * receives both values at once.
     */
    static public native int setCustomVideoCaptureDeviceStateJni(boolean isDeviceOpen, int deviceState, int instanceIndex);


    /**
     * The matrix crosses as a raw float array with no length argument, so its size is whatever the
     * caller allocated.
     */
    static public native int setCustomVideoCaptureTransformMatrixJni(float[] matrix, int instanceIndex);

    /**
     * Regions of interest go as an array of entity objects that the native side reads directly.
     */
    static public native int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] roiRects, int instanceIndex);

    static public native int resetCustomVideoCaptureTextureContextJni(int instanceIndex);


    /**
     * The app ID is a long, the test-environment flag and scenario go alongside the sign string,
     * and the Android Context is handed across as well.
     */
    static public native int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Context context);

    /**
     * Hands the engine config, the log path, size and count, and the flattened advanced config to
     * the native side as separate arguments.
     */
    static public native void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, int logCount, String advancedConfig);

    static public native int engineUninitAsyncJni();

    static public native int setRoomModeJni(int mode);

    /**
     * Geofence type and its area codes go together; the area list is an int array of whatever
     * length the caller built.
     */
    static public native int setGeoFenceJni(int type, int[] areaList);

    static public native String getVersionJni();

    /**
     * Passes a free-form parameter string and returns the native side's string reply unchanged.
     */
    static public native String callExperimentalAPIJni(String params);

    static public native boolean isFeatureSupportedJni(int featureType);

    static public native void setDummyCaptureImagePathJni(String filePath, int instanceIndex);

    static public native int uploadLogJni();

    /**
     * Like setRoomScenario below, this name lacks the Jni suffix used by most neighbours; the
     * native symbol is bound to the exact Java name, so it cannot be renamed to match.
     */
    static public native void enableDebugAssistant(boolean enable);

    static public native void setRoomScenario(int scenario);

    /**
     * User, room ID and room config cross as objects; the native side reads their fields, so field
     * names in those entity classes are part of this contract.
     */
    static public native int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    static public native int logoutRoomWithCallbackJni(String roomID);

    static public native int logoutAllRoomWithCallbackJni();

    /**
     * One native call carries both room IDs and the config used for the room being entered.
     */
    static public native int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    static public native int setRoomExtraInfoJni(String roomID, String key, String value);

    /**
     * streamListType selects which list is wanted; the returned ZegoRoomStreamList is constructed
     * on the native side.
     */
    static public native ZegoRoomStreamList getRoomStreamListJni(String roomID, int streamListType);

    static public native int renewTokenJni(String roomID, String token);

    /**
     * Mirror mode goes as an int with the instanceIndex of the target capture instance.
     */
    static public native int ZegoVideoMirrorModeJni(int mode, int instanceIndex);

    static public native int setCapturePipelineScaleModeJni(int mode);

    static public native int enableCheckPocJni(boolean check);

    static public native int setAppOrientationJni(int direction, int instanceIndex);

    static public native int setAppOrientationModeJni(int mode);

    /**
     * canvas is passed as a plain Object, so the native side receives whatever view type the Java
     * layer supplies; alphaBlend is passed along with it.
     */
    static public native int startPreviewJni(Object canvas, int viewMode, int viewBackgroundColor, int instanceIndex, boolean alphaBlend);

    static public native int stopPreviewJni(int instanceIndex);

    /**
     * Channel and codec ID are passed beside the config object rather than read from it.
     */
    static public native int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);

    static public native int setPublishDualStreamConfigJni(ZegoPublishDualStreamConfig[] configList, int instanceIndex);

    static public native int startPublishingStreamJni(String streamID, int instanceIndex);

    /**
     * Unlike the plain start call, this variant names its target with mainPublishChannelIndex and
     * carries a publisher config object.
     */
    static public native int startPublishingStreamWithConfigJni(String streamID, int mainPublishChannelIndex, ZegoPublisherConfig config);

    /**
     * Scene variant without the Jni suffix; it shares the channel index argument but takes a scene
     * publisher config.
     */
    static public native int startPublishingStreamInScene(String streamID, int mainPublishChannelIndex, ZegoScenePublisherConfig config);

    /**
     * Stopping is keyed by mainPublishChannelIndex, the same value the config-based start call
     * takes.
     */
    static public native int stopPublishingStreamJni(int mainPublishChannelIndex);

    static public native int setPublishStreamEncryptionKeyJni(String key, int instanceIndex);

    static public native int takePublishStreamSnapshotJni(int instanceIndex);

    static public native int mutePublishStreamAudioJni(boolean mute, int instanceIndex);

    static public native int mutePublishStreamVideoJni(boolean mute, int instanceIndex);

    static public native int setStreamAlignmentPropertyJni(int mode, int instanceIndex);

    static public native int setStreamExtraInfoJni(String extraInfo, int instanceIndex);

    static public native int setCaptureVolumeJni(int volume);

    /**
     * Property, and channel for the publish channel, go as ints next to the enable flag.
     */
    static public native int enableTrafficControlJni(boolean enable, int property, int channel);

    /**
     * The minimum bitrate and its mode are sent together for one channel.
     */
    static public native int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode, int channel);

    static public native int setMinVideoFpsForTrafficControlJni(int fps, int channel);

    static public native int setMinVideoResolutionForTrafficControlJni(int width, int height, int channel);

    static public native int setTrafficControlFocusOnJni(int mode, int channel);

    /**
     * timeout is passed as an int beside the stream ID and target URL.
     */
    static public native int addPublishCdnUrlJni(String streamID, String targetURL, int timeout);

    static public native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    static public native int removePublishCdnUrlJni(String streamID, String targetURL);

    /**
     * isPreviewVisible travels with the watermark object, so one call sets both for the channel.
     */
    static public native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    static public native int enableHardwareEncoderJni(boolean enable);

    static public native int enableH265EncodeFallbackJni(boolean enable);

    /**
     * Both the codec and the codec backend go as ints, and the answer comes back as an int rather
     * than a boolean.
     */
    static public native int isVideoEncoderSupportedJni(int codecID, int codecBackend);

    static public native int setSEIConfigJni(ZegoSEIConfig config);

    static public native int sendSEIJni(byte[] data, int instanceIndex);

    /**
     * Same byte payload as sendSEIJni plus a long refTime to line the data up with custom video
     * frames.
     */
    static public native int sendSEISyncWithCustomVideoJni(byte[] data, long refTime, int instanceIndex);

    /**
     * Side info uses a double timestamp, unlike the long refTime of the SEI variant above.
     */
    static public native int sendAudioSideInfoJni(byte[] data, double timeStamp, int instanceIndex);

    /**
     * Thirteen positional arguments that must stay in exactly this order; final on the last two
     * parameters has no effect on callers of a native method.
     */
    static public native int startPlayingStreamJni(String streamID, Object canvas, int viewMode, int viewBackgroundColor, ZegoCDNConfig cdnConfig, int resourceMode, String roomID,
                                                   int videoCodecID, int sourceType, int templateID, boolean alphaBlend, final int resourceSwitchMode, final int resourceTypeWhenStopPublish);

    /**
     * Argument order differs from startPlayingStreamJni: alphaBlend comes fifth here, before the
     * scene handle, whereas there it follows templateID.
     */
    static public native int startPlayingStreamInSceneJni(String streamID, Object canvas, int viewMode, int viewBackgroundColor, boolean alphaBlend, final int rangeSceneHandle, final int resourceMode, ZegoCDNConfig cdnConfig);

    static public native int stopPlayingStreamJni(String streamID);

    static public native int setPlayStreamDecryptionKeyJni(String streamID, String key);

    static public native int setPlayStreamCrossAppInfoJni(String streamID, long crossAppID, String crossAppToken);

    static public native int takePlayStreamSnapshotJni(String streamID);

    static public native int setPlayVolumeJni(String streamID, int volume);

    /**
     * Sets one volume for every playing stream; it lacks the Jni suffix of setPlayVolumeJni.
     */
    static public native int setAllPlayStreamVolume(int volume);

    static public native int setPlayStreamVideoTypeJni(String streamID, int streamType);

    static public native int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval);

    static public native int setPlayStreamFocusOnJni(String streamID);

    static public native int mutePlayStreamAudioJni(String streamID, boolean mute);

    static public native int mutePlayStreamVideoJni(String streamID, boolean mute);

    /**
     * This and muteAllPlayAudioStreamsJni below are separate native symbols with the same argument
     * list; each binds to its own native function.
     */
    static public native int muteAllPlayStreamAudioJni(boolean mute);

    static public native int muteAllPlayAudioStreamsJni(boolean mute);

    /**
     * Like the audio pair above, this and muteAllPlayVideoStreamsJni bind to different native
     * functions.
     */
    static public native int muteAllPlayStreamVideoJni(boolean mute);

    static public native int muteAllPlayVideoStreamsJni(boolean mute);

    static public native int enableHardwareDecoderJni(boolean enable);

    static public native int isVideoDecoderSupportedJni(int codecID, int codecBackend);

    static public native int setPlayStreamsAlignmentPropertyJni(int mode);

    static public native int enableVideoSuperResolutionJni(String streamID, boolean enable);

    static public native int initVideoSuperResolutionJni();

    static public native int uninitVideoSuperResolutionJni();

    /**
     * Takes the same canvas, view mode and background colour triple as startPlayingStreamJni, but
     * has no alphaBlend argument.
     */
    static public native int updatePlayingCanvas(String streamID, Object canvas, int viewMode, int viewBackgroundColor);

    static public native int startMixerJni(ZegoMixerTask mixerTask);

    static public native int stopMixerJni(ZegoMixerTask mixerTask);

    /**
     * One native entry both starts and stops the auto mixer; the boolean picks the action.
     */
    static public native int startOrStopAutoMixerJni(ZegoAutoMixerTask autoMixerTask, boolean start);

    static public native int muteMicrophoneJni(boolean mute);

    static public native int muteSpeakerJni(boolean mute);

    static public native int enableCameraJni(boolean enable, int instanceIndex);

    static public native int useFrontCameraJni(boolean enable, int instanceIndex);

    /**
     * The interval in milliseconds and the VAD flag are set in the same call that starts
     * monitoring.
     */
    static public native int startSoundLevelMonitorJni(int millisecond, boolean enableVAD);

    static public native int stopSoundLevelMonitorJni();

    static public native boolean isMicrophoneMutedJni();

    static public native int startFrequencySpectrumMonitorJni(int millisecond);

    static public native int stopFrequencySpectrumMonitorJni();

    static public native int enableAudioCaptureDeviceJni(boolean enable);

    static public native boolean isCameraFocusSupportedJni(int instanceIndex);

    static public native int setCameraFocusModeJni(int mode, int instanceIndex);

    static public native int setCameraFocusPointInPreviewJni(float x, float y, int instanceIndex);

    static public native int setCameraExposureModeJni(int mode, int instanceIndex);

    static public native int setCameraExposurePointInPreviewJni(float x, float y, int instanceIndex);

    static public native int setCameraExposureCompensationJni(float value, int instanceIndex);

    static public native int setCameraZoomFactorJni(float factor, int instanceIndex);

    /**
     * Returns the factor as a float for the chosen capture instance.
     */
    static public native float getCameraMaxZoomFactorJni(int instanceIndex);

    /**
     * The FPS range bounds go as two ints along with the enable flag.
     */
    static public native int enableCameraAdaptiveFPSJni(boolean enable, int minFPS, int maxFPS, int instanceIndex);

    /**
     * The device is named by its string ID, and type as an int says which kind of device it is.
     */
    static public native int useAudioDeviceJni(String deviceID, int type);

    static public native int setAudioDeviceModeJni(int mode);

    static public native int enableAECJni(boolean enable);

    static public native int setAECModeJni(int mode);

    static public native int enableAGCJni(boolean enable);

    static public native int enableANSJni(boolean enable);

    static public native int enableTransientANSJni(boolean enable);

    static public native int setVoiceChangerPresetJni(int presetMode);

    static public native int setVoiceChangerParamJni(float pitch);

    /**
     * The angle goes as an int with the enable flag; the stream variant below adds the stream ID
     * as its last argument.
     */
    static public native int enableVirtualStereoJni(boolean enable, int angle);

    static public native int enablePlayStreamVirtualStereoJni(boolean enable, int angle, String streamID);

    static public native int enableSpeechEnhanceJni(boolean enable, int level);

    /**
     * Mode and tonal go as ints with the enable flag in one call.
     */
    static public native int setElectronicEffectsJni(boolean enable, int mode, int tonal);

    static public native int setReverbPresetJni(int mode);

    /**
     * Every reverb setting goes as a separate float in a fixed order, with wetOnly fourth;
     * callers must keep this order.
     */
    static public native int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean wetOnly, float wetGain, float dryGain, float toneLow,
                                                    float toneHigh, float preDelay, float stereoWidth);

    /**
     * Echo settings cross as one entity object, unlike the advanced reverb call above that spreads
     * its values over ten arguments.
     */
    static public native int setReverbEchoParamJni(ZegoReverbEchoParam param);

    static public native int enableBeautifyJni(int feature, int channel);

    static public native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);

    static public native int startEffectsEnvJni();

    static public native int stopEffectsEnvJni();

    static public native int enableEffectsBeautyJni(boolean enable);

    static public native int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);

    static public native int setLowlightEnhancementJni(int mode, int instanceIndex);

    /**
     * Takes both instanceID and instanceIndex, two separate ints.
     */
    static public native int setVideoSourceJni(int source, int instanceID, int instanceIndex);

    static public native int setAudioSourceJni(int source, int instanceIndex);

    /**
     * Mix settings for the audio source come as an entity object instead of an instanceIndex.
     */
    static public native int setAudioSourceWithConfigJni(int source, ZegoAudioSourceMixConfig config);

    static public native boolean isSpeakerMutedJni();

    static public native int sendBroadcastMessageJni(String roomID, String message);

    /**
     * Recipients go as an array of user objects with the message string.
     */
    static public native int sendCustomerMessageJni(String roomID, ZegoUser[] toUserList, String message);

    /**
     * The send mode and type go as their integer values, and timeOut follows the content.
     */
    static public native int sendTransparentMessageJni(String roomID, int mode, int type, ZegoUser[] toUserList, byte[] data, int timeOut);

    /**
     * Argument order is enable, samples, channel, sampleRate, shared by the other custom audio
     * processing toggles around it.
     */
    static public native int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    static public native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int samples, int channel, int sampleRate);

    /**
     * Order here is sampleRate then channels, the reverse of the custom processing toggles;
     * positional ints of the same type will not flag a swap.
     */
    static public native int enableAlignedAudioAuxData(boolean enable, int sampleRate, int channels);

    static public native int enableBeforeAudioPrepAudioData(boolean enable, int sampleRate, int channels);

    static public native int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    static public native int enableCustomAudioPlaybackProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    static public native int stopRecordingCapturedDataJni(int channel);

    static public native int startRecordingCapturedDataJni(String filePath, int recordType, int channel);

    static public native int enableCustomAudioIOJni(boolean enable, int sourceType, int channel);

    /**
     * The buffer's usable byte count goes as dataLength, together with the sample rate and
     * channel.
     */
    static public native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channel);

    /**
     * Capture PCM adds instanceIndex after the same buffer, length, rate and channel arguments
     * used by the render fetch above.
     */
    static public native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channel, int instanceIndex);

    /**
     * configLength and the sample count go along with each packet so the native side can read the
     * AAC data.
     */
    static public native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long timestamp, int samples, int sampleRate, int channel, int instanceIndex);

    /**
     * The observed data is chosen by an int mask passed with the sample rate and channel.
     */
    static public native int startAudioDataObserver(int observeBitMask, int sampleRate, int channel);

    static public native int stopAudioDataObserver();

    static public native int setANSModeJni(int mode);

    /**
     * Returns a ZegoAudioConfig object built natively for the given channel.
     */
    static public native ZegoAudioConfig getAudioConfigJni(int channel);

    static public native int getAudioRouteTypeJni();

    /**
     * Returns a ZegoVideoConfig object built natively for the given channel.
     */
    static public native ZegoVideoConfig getVideoConfigJni(int channel);

    /**
     * seiData and seiDataLength travel with each encoded frame; format is passed as an int.
     */
    static public native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame,
                                                                  int width, int height, ByteBuffer seiData, int seiDataLength, int rotation, long refTime, int instanceIndex);

    static public native int setHeadphoneMonitorVolumeJni(int volume);

    static public native int enableMixEnginePlayoutJni(boolean enable);

    static public native int enableHeadphoneMonitorJni(boolean monitor);

    static public native int startAudioVADStableStateMonitorJni(int type, int millisecond);

    static public native int stopAudioVADStableStateMonitorJni(int type);

    /**
     * The capture config object is passed even when disabling, with the target instanceIndex.
     */
    static public native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int instanceIndex);

    static public native int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel);

    static public native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);

    static public native int enableCapturedVideoCustomVideoRenderJni(boolean enable, int channel);

    static public native int enableRemoteVideoCustomVideoRenderJni(boolean enable, String streamID);

    /**
     * Takes the reference time as a long and a trailing usage int after instanceIndex.
     */
    static public native int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int instanceIndex, int usage);

    /**
     * Requests a SurfaceTexture of the given size for the processing output of one instance.
     */
    static public native SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int instanceIndex);

    static public native int enableHeadphoneAECJni(boolean enable);

    static public native int setAudioEqualizerGainJni(int bandIndex, float bandGain);

    /**
     * Bitrate, channel type and codec ID go as separate ints rather than as a ZegoAudioConfig
     * object.
     */
    static public native int setAudioConfigJni(int bitrate, int channelType, int codecID, int instanceIndex);

    static public native int enableAudioMixingJni(boolean enable);

    static public native int muteLocalAudioMixingJni(boolean mute);

    /**
     * Volume plus a type selector; the overload-free name keeps it a separate native symbol from
     * setAudioMixingVolumeJni.
     */
    static public native int setAudioMixingVolumeJniWithType(int volume, int type);

    static public native int setAudioMixingVolumeJni(int volume);

    static public native int setAudioCaptureStereoModeJni(int mode);

    static public native int startPerformanceMonitorJni(int millisecond);

    static public native int stopPerformanceMonitorJni();

    static public native int testNetworkConnectivityJni();

    /**
     * The speed test config object and the reporting interval are passed together.
     */
    static public native int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    static public native int stopNetworkSpeedTest();

    /**
     * Returns a ZegoNetworkTimeInfo object built on the native side, with no arguments.
     */
    static public native ZegoNetworkTimeInfo getNetworkTimeInfo();

    static public native int startNetworkProbeJni(ZegoNetworkProbeConfig config);

    static public native int stopNetworkProbeJni();

    static public native void setPlatformLanguageJni(int language);

    static public native void logNoticeJni(String content, String key);

    /**
     * Passes an identifier string with an error code, and has no Jni suffix.
     */
    static public native void handleApiCalledResult(String callbackIdentifier, int errorCode);

    /**
     * Takes the same log path, size and count that setEngineInitConfigToJni also carries.
     */
    static public native void setLogConfigToJni(String logPath, long logSize, int logCount);

    static public native void setLicenseToJni(String license);

    static public native int setAudioRouteToSpeakerJni(boolean defaultToSpeaker);


    /**
     * refreshNow is forwarded to the native side with the proxy list.
     */
    static public native void setLocalProxyConfigToJni(ZegoProxyInfo[] proxyInfoList, boolean refreshNow);

    /**
     * Like the local proxy call but with an authInfo string between the list and the refresh flag.
     */
    static public native void setCloudProxyConfigToJni(ZegoProxyInfo[] proxyInfoList, String authInfo, boolean refreshNow);

    static public native int enableVideoObjectSegmentationJni(boolean enable, int task, int channel);

    /**
     * The config-based variant takes a config object and instanceIndex, where the plain one takes
     * a task int and channel.
     */
    static public native int enableVideoObjectSegmentationWithConfigJni(boolean enable, ZegoObjectSegmentationConfig objectSegmentationConfig, int instanceIndex);

    /**
     * Alpha layout goes as an int with the enable flag and channel.
     */
    static public native int enableAlphaChannelVideoEncoderJni(boolean enable, int alphaLayout, int channel);

    static public native int setCameraStabilizationModeJni(int mode, int channel);

    /**
     * The dump data type is given as an int; stop, upload and remove below take no arguments.
     */
    static public native int startDumpDataJni(int dataType);

    static public native int stopDumpDataJni();

    static public native int uploadDumpDataJni();

    static public native int removeDumpDataJni();

    /**
     * Returns void, unlike most enable calls here, so the caller gets no result code.
     */
    static public native void enableColorEnhancementJni(boolean enableColorEnhancement, ZegoColorEnhancementParams params, int channel);
}
