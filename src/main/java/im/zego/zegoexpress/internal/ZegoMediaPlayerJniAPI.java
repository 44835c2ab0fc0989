/*
 * Declares the native entry points for media player control and has no Java logic of its own.
 * createMediaPlayerJni is the only method without a player instance id, and every other method
 * names its player by an integer playerInstanceID. Most methods return an int, the duration and
 * progress getters return a long, and a few return void, so those void calls cannot report failure
 * through a return value.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * SDK call layer
 */
public class ZegoMediaPlayerJniAPI {

    // ========== SDK call layer ==========

    public static native int createMediaPlayerJni();

    public static native int destroyMediaPlayerJni(int playerInstanceID);

    public static native int getCurrentStateJni(int playerInstanceID);

    public static native int startJni(int playerInstanceID);

    public static native int stopJni(int playerInstanceID);

    public static native int pauseJni(int playerInstanceID);

    public static native int resumeJni(int playerInstanceID);

    public static native int enableRepeatJni(int playerInstanceID, boolean enable);

    public static native int enableAuxJni(int playerInstanceID, boolean enable);

    public static native int muteLocalJni(int playerInstanceID, boolean mute);

    /**
     * setVolumeJni is a separate native entry from setPlayVolumeJni and setPublishVolumeJni below,
     * and nothing in this class ties the three together.
     */
    public static native int setVolumeJni(int playerInstanceID, int volume);

    public static native int setPlaySpeedJni(int playerInstanceID, float speed);

    public static native int setPlayerCanvasJni(int playerInstanceID, Object view, int viewMode, int backgroundColor, boolean alphaBlend);

    /**
     * The interval here is a long in milliseconds, while the sound level and spectrum monitors
     * below take an int millisecond interval.
     */
    public static native int setProgressIntervalJni(int playerInstanceID, long millisecond);

    /**
     * The duration and both progress getters return long, which matches the long millisecond
     * argument of seekToJni.
     */
    public static native long getTotalDurationJni(int playerInstanceID);

    public static native long getCurrentProgressJni(int playerInstanceID);

    public static native long getCurrentRenderingProgressJni(int playerInstanceID);

    public static native int seekToJni(int playerInstanceID, long millisecond);

    public static native int loadResourceJni(int playerInstanceID, String path);

    public static native int loadResourceWithPositionJni(int playerInstanceID, String path, long startPosition);

    public static native int loadResourceFromMediaDataJni(int playerInstanceID, byte[] input, long startPosition);

    /**
     * Here the player id comes last, after the flag, unlike the id-first order of most methods.
     * enableBlockDataJni, enableLocalCacheJni, enableViewMirrorJni, updatePosition, setHttpHeader
     * and enableLiveAudioEffectJni use the same id-last order.
     */
    public static native int enableAudioDataJni(boolean enable, int playerInstanceID);

    /**
     * videoFrameFormat is the integer form of a video frame format value.
     */
    public static native int enableVideoDataJni(int playerInstanceID, boolean enable, int videoFrameFormat);

    /**
     * blockSize and playerInstanceID are both int, so a call that swaps them still compiles and
     * goes wrong only at run time.
     */
    public static native int enableBlockDataJni(boolean enable, int blockSize, int playerInstanceID);

    public static native void enableLocalCacheJni(boolean enable, String cacheDir, int playerInstanceID);

    public static native void enableViewMirrorJni(boolean enable, int playerInstanceID);

    /**
     * Like getNetWorkResourceCache and getMediaInfoJni, this takes an entity object from the
     * caller along with the id and returns only an int.
     */
    public static native int getPlaybackStatisticsJni(int playerInstanceID, ZegoMediaPlayerStatisticsInfo statisticsInfo);

    public static native int enableSoundLevelMonitor(int playerInstanceID, boolean enable, int millisecond);

    public static native int enableFrequencySpectrumMonitor(int playerInstanceID, boolean enable, int millisecond);

    public static native int setPlayVolumeJni(int playerInstanceID, int volume);

    public static native int setPublishVolumeJni(int playerInstanceID, int volume);

    public static native int getPlayVolumeJni(int playerInstanceID);

    public static native int getPublishVolumeJni(int playerInstanceID);

    public static native int getAudioTrackCount(int playerInstanceID);

    public static native int setAudioTrackIndex(int playerInstanceID, int audioTrackIndex);

    public static native int setAudioTrackMode(int playerInstanceID, int audioTrackMode);

    public static native int setAudioTrackPublishIndex(int playerInstanceID, int audioTrackIndex);

    public static native int setVoiceChangerParam(int playerInstanceID, float pitch, int audioChannel);

    public static native int takeSnapshotJni(int playerInstanceID);

    public static native int enableAccurateSeek(int playerInstanceID, boolean enable, ZegoAccurateSeekConfig config);

    /**
     * The cache limits are two ints: a time in seconds and a size in kilobytes, as the parameter
     * names give them.
     */
    public static native int setNetWorkResourceMaxCache(int playerInstanceID, int maxCacheTimeSecond, int maxCacheSizeKB);

    public static native int getNetWorkResourceCache(int playerInstanceID, ZegoNetWorkResourceCache resourceCache);

    public static native int setNetWorkBufferThreshold(int playerInstanceID, int threshold);

    public static native int setActiveAudioChannelJni(int playerInstanceID, int activeChannel);

    public static native int getMediaInfoJni(int playerInstanceID, ZegoMediaPlayerMediaInfo mediaInfo);

    public static native int clearViewJni(int playerInstanceID);

    /**
     * The position is passed as a raw float array, and its length is not checked on the Java side.
     */
    public static native void updatePosition(float[] position, int playerInstanceID);

    public static native void setHttpHeader(HashMap<String, String> headers, int playerInstanceID);

    public static native void enableLiveAudioEffectJni(boolean enable, int playerInstanceID, int effect);

    public static native void setPlayMediaStreamTypeJni(int playerInstanceID, int type);

    /**
     * The memory buffer and memoryLength go together, with memoryLength giving how many bytes of
     * the buffer to use; loadType and alphaLayout are passed as integers.
     */
    public static native int loadResourceWithConfigJni(int playerInstanceID, int loadType, long startPosition, int alphaLayout, String filePath, ByteBuffer memory, int memoryLength, String resourceID);

    /**
     * The resource is a string and startPosition is a long, the same types
     * loadResourceWithPositionJni takes for a plain path.
     */
    public static native int loadCopyrightedMusicResourceWithPositionJni(int playerInstanceID, String resource, long startPosition);
}
