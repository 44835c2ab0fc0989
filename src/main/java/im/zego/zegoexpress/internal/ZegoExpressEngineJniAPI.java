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
     * Every method here is a static native entry point; the int they return is passed back to the
     * Java layer as the call's result code.
     */
    static public native int sendBarrageMessageJni(String roomID, String message);

    /**
     * The texture is referenced by its ID, so the frame is read from that texture; refTime stamps
     * the frame for timing.
     */
    static public native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double refTime, int instanceIndex);

    /**
     * dataLength gives the bytes of the buffer to read, and strides holds one row stride per
     * plane, used with strideBase to locate each plane.
     */
    static public native int sendCustomVideoCaptureRawDataJni(ByteBuffer data,
                                                              int dataLength,
                                                              int strideBase,
                                                              int[] strides,
                                                              int width,
                                                              int height,
                                                              long refTime,
                                                              int rotation,
                                                              int instanceIndex);

    static public native int setCustomVideoCaptureFillModeJni(int fillMode, int instanceIndex);

    static public native int setCustomVideoCaptureFlipModeJni(int fillMode, int instanceIndex);

    static public native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int instanceIndex);

    static public native int setCustomVideoCaptureRotationJni(int rotation, int instanceIndex);

    static public native int setCustomVideoCaptureDeviceStateJni(boolean enable, int type, int instanceIndex);


    static public native int setCustomVideoCaptureTransformMatrixJni(float[] matrix, int instanceIndex);

    static public native int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] roiRects, int instanceIndex);

    static public native int resetCustomVideoCaptureTextureContextJni(int instanceIndex);


    /**
     * This starts the native engine and returns a result code; calls that depend on it come after
     * it in the Java layer.
     */
    static public native int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Context context);

    /**
     * Hands the engine config, log folder, app ID, scenario and app sign to the native side as
     * separate arguments.
     */
    static public native void setEngineInitConfigToJni(ZegoEngineConfig config, String logFolder, long appID, int scenario, String appSign);

    /**
     * Teardown of the native engine; the "Async" name is kept as declared.
     */
    static public native int engineUninitAsyncJni();

    static public native int setRoomModeJni(int mode);

    static public native int setGeoFenceJni(int type, int[] areaList);

    static public native String getVersionJni();

    static public native String callExperimentalAPIJni(String params);

    static public native boolean isFeatureSupportedJni(int featureType);

    static public native void setDummyCaptureImagePathJni(String filePath, int instanceIndex);

    static public native int uploadLogJni();

    static public native void enableDebugAssistant(boolean enable);

    static public native void setRoomScenario(int scenario);

    static public native int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    static public native int logoutRoomWithCallbackJni(String roomID);

    static public native int logoutAllRoomWithCallbackJni();

    static public native int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    static public native int setRoomExtraInfoJni(String roomID, String key, String value);

    static public native ZegoRoomStreamList getRoomStreamListJni(String roomID, int streamListType);

    static public native int renewTokenJni(String roomID, String token);

    static public native int ZegoVideoMirrorModeJni(int mode, int instanceIndex);

    static public native int setCapturePipelineScaleModeJni(int mode);

    static public native int enableCheckPocJni(boolean check);

    static public native int setAppOrientationJni(int direction, int instanceIndex);

    static public native int setAppOrientationModeJni(int mode);

    /**
     * canvas is passed as a plain Object, so the native side receives whatever view type the Java
     * layer supplies; canvasCreated is passed along with it.
     */
    static public native int startPreviewJni(Object canvas, int viewMode, int viewBackgroundColor, int instanceIndex, boolean canvasCreated);

    static public native int stopPreviewJni(int instanceIndex);

    static public native int setVideoConfigJni(ZegoVideoConfig config, int channel, int instanceIndex);

    static public native int setPublishDualStreamConfigJni(ZegoPublishDualStreamConfig[] configList, int instanceIndex);

    static public native int startPublishingStreamJni(String streamID, int instanceIndex);

    /**
     * Unlike startPublishingStreamJni, this variant takes the channel as mainPublishChannelIndex
     * plus a config object.
     */
    static public native int startPublishingStreamWithConfigJni(String streamID, int mainPublishChannelIndex, ZegoPublisherConfig config);

    static public native int startPublishingStreamInScene(String streamID, int mainPublishChannelIndex, ZegoScenePublisherConfig config);

    /**
     * The stop call takes only the channel index, not the stream ID.
     */
    static public native int stopPublishingStreamJni(int mainPublishChannelIndex);

    static public native int setPublishStreamEncryptionKeyJni(String key, int instanceIndex);

    static public native int takePublishStreamSnapshotJni(int instanceIndex);

    static public native int mutePublishStreamAudioJni(boolean mute, int instanceIndex);

    static public native int mutePublishStreamVideoJni(boolean mute, int instanceIndex);

    static public native int setStreamAlignmentPropertyJni(int mode, int instanceIndex);

    static public native int setStreamExtraInfoJni(String extraInfo, int instanceIndex);

    static public native int setCaptureVolumeJni(int volume);

    static public native int enableTrafficControlJni(boolean enable, int property, int channel);

    static public native int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode, int channel);

    static public native int setMinVideoFpsForTrafficControlJni(int fps, int channel);

    static public native int setMinVideoResolutionForTrafficControlJni(int width, int height, int channel);

    static public native int setTrafficControlFocusOnJni(int mode, int channel);

    static public native int addPublishCdnUrlJni(String streamID, String targetURL, int timeout);

    static public native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    static public native int removePublishCdnUrlJni(String streamID, String targetURL);

    static public native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    static public native int enableHardwareEncoderJni(boolean enable);

    static public native int enableH265EncodeFallbackJni(boolean enable);

    static public native int isVideoEncoderSupportedJni(int codecID, int channel);

    static public native int setSEIConfigJni(ZegoSEIConfig config);

    static public native int sendSEIJni(byte[] data, int instanceIndex);

    static public native int sendSEISyncWithCustomVideoJni(byte[] data, long refTime, int instanceIndex);

    static public native int sendAudioSideInfoJni(byte[] data, double timeStamp, int instanceIndex);

    /**
     * Each playback option is passed as a separate argument rather than one config object, so the
     * argument order here must match the native signature exactly.
     */
    static public native int startPlayingStreamJni(String streamID, Object canvas, int viewMode, int viewBackgroundColor, ZegoCDNConfig cdnConfig, int channelIndex, String roomID,
                                                   int transIndex, int maxCache, int minCache, boolean showSnapshot, final int soundLevelStreamType, final int instanceIndex);

    /**
     * The scene variant takes a smaller set of arguments in a different order from
     * startPlayingStreamJni.
     */
    static public native int startPlayingStreamInSceneJni(String streamID, Object canvas, int viewMode, int channelIndex, boolean showSnapshot, final int mixOutputStreamType, final int soundLevelStreamType, ZegoCDNConfig cdnConfig);

    static public native int stopPlayingStreamJni(String streamID);

    static public native int setPlayStreamDecryptionKeyJni(String streamID, String key);

    static public native int setPlayStreamCrossAppInfoJni(String streamID, long crossAppID, String crossAppSign);

    static public native int takePlayStreamSnapshotJni(String streamID);

    static public native int setPlayVolumeJni(String streamID, int volume);

    static public native int setAllPlayStreamVolume(int volume);

    static public native int setPlayStreamVideoTypeJni(String streamID, int streamType);

    static public native int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval);

    static public native int setPlayStreamFocusOnJni(String streamID);

    static public native int mutePlayStreamAudioJni(String streamID, boolean mute);

    static public native int mutePlayStreamVideoJni(String streamID, boolean mute);

    static public native int muteAllPlayStreamAudioJni(boolean mute);

    static public native int muteAllPlayAudioStreamsJni(boolean mute);

    static public native int muteAllPlayStreamVideoJni(boolean mute);

    static public native int muteAllPlayVideoStreamsJni(boolean mute);

    static public native int enableHardwareDecoderJni(boolean enable);

    static public native int isVideoDecoderSupportedJni(int codecID, int channel);

    static public native int setPlayStreamsAlignmentPropertyJni(int mode);

    static public native int enableVideoSuperResolutionJni(String streamID, boolean enable);

    static public native int initVideoSuperResolutionJni();

    static public native int uninitVideoSuperResolutionJni();

    static public native int updatePlayingCanvas(String streamID, Object canvas, int viewMode, int viewBackgroundColor);

    static public native int startMixerJni(ZegoMixerTask mixerTask);

    static public native int stopMixerJni(ZegoMixerTask mixerTask);

    /**
     * A single entry point covers both directions; the boolean start selects starting or stopping
     * the auto mixer task.
     */
    static public native int startOrStopAutoMixerJni(ZegoAutoMixerTask autoMixerTask, boolean start);

    static public native int muteMicrophoneJni(boolean enable);

    static public native int muteSpeakerJni(boolean mute);

    static public native int enableCameraJni(boolean enable, int instanceIndex);

    static public native int useFrontCameraJni(boolean enable, int instanceIndex);

    static public native int startSoundLevelMonitorJni(int millisecond, boolean enableVAD);

    static public native int stopSoundLevelMonitorJni();

    static public native boolean isMicrophoneMutedJni();

    static public native int startFrequencySpectrumMonitorJni(int millisecond);

    static public native int stopFrequencySpectrumMonitorJni();

    static public native int enableAudioCaptureDeviceJni(boolean enable);

    static public native boolean isCameraFocusSupportedJni(int instanceIndex);

    /**
     * The parameter is named ZegoCameraFocusModeJni but is a plain int mode value.
     */
    static public native int setCameraFocusModeJni(int ZegoCameraFocusModeJni, int instanceIndex);

    static public native int setCameraFocusPointInPreviewJni(float x, float y, int instanceIndex);

    static public native int setCameraExposureModeJni(int mode, int instanceIndex);

    static public native int setCameraExposurePointInPreviewJni(float x, float y, int instanceIndex);

    static public native int setCameraExposureCompensationJni(float value, int instanceIndex);

    static public native int setCameraZoomFactorJni(float factor, int instanceIndex);

    static public native float getCameraMaxZoomFactorJni(int instanceIndex);

    static public native int enableCameraAdaptiveFPSJni(boolean enable, int minFPS, int maxFPS, int instanceIndex);

    static public native int useAudioDeviceJni(String deviceID, int type);

    static public native int setAudioDeviceModeJni(int mode);

    static public native int enableAECJni(boolean enable);

    static public native int setAECModeJni(int mode);

    static public native int enableAGCJni(boolean enable);

    static public native int enableANSJni(boolean enable);

    static public native int enableTransientANSJni(boolean enable);

    static public native int setVoiceChangerPresetJni(int presetMode);

    static public native int setVoiceChangerParamJni(float param);

    static public native int enableVirtualStereoJni(boolean enable, int angle);

    static public native int enablePlayStreamVirtualStereoJni(boolean enable, int angle, String streamID);

    static public native int enableSpeechEnhanceJni(boolean enable, int factor);

    static public native int setElectronicEffectsJni(boolean enable, int mode, int key);

    static public native int setReverbPresetJni(int mode);

    /**
     * Every reverb setting goes as a separate float in a fixed order, with enableReverb fourth;
     * callers must keep this order.
     */
    static public native int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean enableReverb, float reverbWetGain, float reverbDryGain, float toneLow,
                                                    float toneHigh, float presenceGain, float presenceHigh);

    static public native int setReverbEchoParamJni(ZegoReverbEchoParam param);

    static public native int enableBeautifyJni(int feature, int channel);

    static public native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);

    static public native int startEffectsEnvJni();

    static public native int stopEffectsEnvJni();

    static public native int enableEffectsBeautyJni(boolean enable);

    static public native int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);

    static public native int setLowlightEnhancementJni(int mode, int instanceIndex);

    static public native int setVideoSourceJni(int source, int sourceType, int instanceIndex);

    static public native int setAudioSourceJni(int source, int instanceIndex);

    static public native int setAudioSourceWithConfigJni(int source, ZegoAudioSourceMixConfig config);

    static public native boolean isSpeakerMutedJni();

    static public native int sendBroadcastMessageJni(String roomID, String message);

    static public native int sendCustomerMessageJni(String roomID, ZegoUser[] toUserList, String message);

    /**
     * dataLength is passed next to the byte array, giving the number of bytes in data to send.
     */
    static public native int sendTransparentMessageJni(String roomID, int mode, int priority, ZegoUser[] toUserList, byte[] data, int dataLength);

    static public native int enableCustomAudioCaptureProcessingJni(boolean enable, int captureSampleRate, int captureChannels, int packetSize);

    static public native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int captureSampleRate, int captureChannels, int packetSize);

    static public native int enableAlignedAudioAuxData(boolean enable, int sampleRate, int channels);

    static public native int enableBeforeAudioPrepAudioData(boolean enable, int sampleRate, int channels);

    static public native int enableCustomAudioRemoteProcessingJni(boolean enable, int sampleRate, int channel, int samples);

    static public native int enableCustomAudioPlaybackProcessingJni(boolean enable, int sampleRate, int channels, int samples);

    static public native int stopRecordingCapturedDataJni(int audioSource);

    static public native int startRecordingCapturedDataJni(String filePath, int sampleRate, int channels);

    static public native int enableCustomAudioIOJni(boolean enable, int packetSize, int channel);

    /**
     * This fills the buffer with render audio, while the send calls below push captured audio in;
     * dataLength is the number of bytes in the buffer.
     */
    static public native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int packetSize, int sampleRate);

    static public native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int packetSize, int sampleRate, int channel);

    /**
     * configLength and the AAC profile and frame length go along with each packet so the native
     * side can read the AAC data.
     */
    static public native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long timestamp, int sampleRate, int channel, int aacProfile, int aacFrameLength);

    static public native int startAudioDataObserver(int sampleRate, int numberOfChannels, int parameter);

    static public native int stopAudioDataObserver();

    static public native int setANSModeJni(int mode);

    static public native ZegoAudioConfig getAudioConfigJni(int scene);

    static public native int getAudioRouteTypeJni();

    static public native ZegoVideoConfig getVideoConfigJni(int channel);

    /**
     * extraData and extraDataSize travel with each encoded frame; isSyncFrame is passed as an int,
     * not a boolean.
     */
    static public native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int isSyncFrame, boolean isExtraData,
                                                                  int width, int height, ByteBuffer extraData, int extraDataSize, int frameIndex, long refTime, int instanceIndex);

    static public native int setHeadphoneMonitorVolumeJni(int volume);

    static public native int enableMixEnginePlayoutJni(boolean enable);

    static public native int enableHeadphoneMonitorJni(boolean monitor);

    static public native int startAudioVADStableStateMonitorJni(int type, int millisecond);

    static public native int stopAudioVADStableStateMonitorJni(int type);

    static public native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int instanceIndex);

    static public native int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel);

    static public native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);

    static public native int enableCapturedVideoCustomVideoRenderJni(boolean enable, int requiredTextureWidth);

    static public native int enableRemoteVideoCustomVideoRenderJni(boolean enable, String streamID);

    static public native int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int instanceIndex, int frameIndex);

    static public native SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int instanceIndex);

    static public native int enableHeadphoneAECJni(boolean enable);

    static public native int setAudioEqualizerGainJni(int bandIndex, float bandGain);

    static public native int setAudioConfigJni(int bitrate, int channelType, int codecID, int sampleRate);

    static public native int enableAudioMixingJni(boolean enable);

    static public native int muteLocalAudioMixingJni(boolean mute);

    static public native int setAudioMixingVolumeJniWithType(int volume, int type);

    static public native int setAudioMixingVolumeJni(int volume);

    static public native int setAudioCaptureStereoModeJni(int mode);

    static public native int startPerformanceMonitorJni(int millisecond);

    static public native int stopPerformanceMonitorJni();

    static public native int testNetworkConnectivityJni();

    static public native int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int instanceIndex);

    static public native int stopNetworkSpeedTest();

    static public native ZegoNetworkTimeInfo getNetworkTimeInfo();

    static public native int startNetworkProbeJni(ZegoNetworkProbeConfig config);

    static public native int stopNetworkProbeJni();

    static public native void setPlatformLanguageJni(int language);

    static public native void logNoticeJni(String filename, String line);

    /**
     * Reports the error code of an API call back to native code under the given callback
     * identifier.
     */
    static public native void handleApiCalledResult(String callbackIdentifier, int errorCode);

    static public native void setLogConfigToJni(String logPath, long logSize, int logCount);

    static public native void setLicenseToJni(String license);

    static public native int setAudioRouteToSpeakerJni(boolean flag);


    /**
     * isIncremental is forwarded to the native side with the proxy list.
     */
    static public native void setLocalProxyConfigToJni(ZegoProxyInfo[] proxyInfoList, boolean isIncremental);

    static public native void setCloudProxyConfigToJni(ZegoProxyInfo[] proxyInfoList, String authInfo, boolean isIncremental);

    static public native int enableVideoObjectSegmentationJni(boolean enable, int task, int channel);

    static public native int enableVideoObjectSegmentationWithConfigJni(boolean enable, ZegoObjectSegmentationConfig objectSegmentationConfig, int instanceIndex);

    static public native int enableAlphaChannelVideoEncoderJni(boolean enable, int alphaLayout, int channel);

    static public native int setCameraStabilizationModeJni(int mode, int channel);

    static public native int startDumpDataJni(int dataType);

    static public native int stopDumpDataJni();

    static public native int uploadDumpDataJni();

    static public native int removeDumpDataJni();

    /**
     * This is the only enable call declared void, so it returns no result code.
     */
    static public native void enableColorEnhancementJni(boolean enableColorEnhancement, ZegoColorEnhancementParams params, int channel);
}
