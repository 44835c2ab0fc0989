/*
 * Declares the abstract surface of a media player, with every member left to a subclass. Work runs
 * through three kinds of hook. Handlers installed by the set...Handler methods receive events,
 * video frames, audio frames and raw blocks. One-shot callbacks passed to the load, seek and
 * snapshot methods carry an int error code. Plain getters return durations, volumes, state and
 * statistics directly. Every setter returns void, so none reports an outcome to its caller.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoLiveAudioEffectMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioTrackMode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoMediaStreamType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.util.HashMap;

/**
 * A media player; create it with ZegoExpressEngine.createMediaPlayer.
 */
public abstract class ZegoMediaPlayer {

    /**
     * The handler's only method receives this player as its first argument, along with a
     * ZegoMediaPlayerState and an int error code, so one handler object can serve several players.
     */
    public abstract void setEventHandler(IZegoMediaPlayerEventHandler eventHandler);
    /**
     * The format is passed together with the handler; its onVideoFrame overloads receive each
     * frame as an array of ByteBuffers with a matching int array of lengths.
     */
    public abstract void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat format);
    public abstract void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler);
    /**
     * The bytes count is given here, but each onBlockData call carries its own bufferSize next to
     * the ByteBuffer, so readers should rely on that size.
     */
    public abstract void setBlockDataHandler(IZegoMediaPlayerBlockDataHandler dataHandler, int bytes);
    /**
     * The five load methods differ only in what names the media: a path, a path plus a start
     * position, an in-memory byte array, a resource ID, or a ZegoMediaPlayerResource. Each takes
     * the same callback type, whose only argument is an int error code.
     */
    public abstract void loadResource(String filePath, IZegoMediaPlayerLoadResourceCallback loadResourceCallback);
    public abstract void loadResourceWithPosition(String filePath, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback);
    public abstract void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback);
    public abstract void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback);
    public abstract void loadResourceWithConfig(ZegoMediaPlayerResource resource, IZegoMediaPlayerLoadResourceCallback loadResourceCallback);
    public abstract int getIndex();
    public abstract void start();
    public abstract void stop();
    public abstract void pause();
    public abstract void resume();
    /**
     * Takes a long named millisecond plus a callback whose only argument is an int error code. The
     * media data publisher's seekTo takes no callback.
     */
    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback seekToCallback);
    public abstract void enableRepeat(boolean enable);
    public abstract void enableAux(boolean enable);
    public abstract void muteLocal(boolean mute);
    public abstract void setPlayerCanvas(ZegoCanvas canvas);
    public abstract void setVolume(int volume);
    public abstract void setPlaySpeed(float speed);
    public abstract void setProgressInterval(long millisecond);
    /**
     * Play and publish volumes form separate set/get pairs of ints; setVolume takes a single int
     * of its own.
     */
    public abstract void setPlayVolume(int volume);
    public abstract void setPublishVolume(int volume);
    public abstract int getPlayVolume();
    public abstract int getPublishVolume();
    /**
     * These three progress getters return long, the same type that seekTo accepts.
     */
    public abstract long getTotalDuration();
    public abstract long getCurrentProgress();
    public abstract long getCurrentRenderingProgress();
    /**
     * Returns an int count. The two index setters below it take separate int indexes, and
     * setAudioTrackMode takes an enum.
     */
    public abstract int getAudioTrackCount();
    public abstract void setAudioTrackIndex(int audioTrackIndex);
    public abstract void setAudioTrackMode(ZegoMediaPlayerAudioTrackMode mode);
    public abstract void setAudioTrackPublishIndex(int audioTrackPublishIndex);
    public abstract void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param);
    public abstract ZegoMediaPlayerState getCurrentState();
    /**
     * The method returns void; the image comes back through the callback as an
     * android.graphics.Bitmap together with an int error code.
     */
    public abstract void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback takeSnapshotCallback);
    public abstract void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config);
    public abstract void setNetWorkResourceMaxCache(int second, int size);
    public abstract ZegoNetWorkResourceCache getNetWorkResourceCache();
    public abstract void setNetWorkBufferThreshold(int millisecond);
    public abstract void enableSoundLevelMonitor(boolean enable, int millisecond);
    public abstract void enableFrequencySpectrumMonitor(boolean enable, int millisecond);
    public abstract void setActiveAudioChannel(ZegoMediaPlayerAudioChannel audioChannel);
    public abstract void clearView();
    public abstract ZegoMediaPlayerMediaInfo getMediaInfo();
    /**
     * Takes the position as a bare float array; the signature fixes no length.
     */
    public abstract void updatePosition(float[] position);
    /**
     * The parameter is the concrete HashMap class rather than the Map interface, so callers must
     * pass a HashMap of String to String.
     */
    public abstract void setHttpHeader(HashMap<String, String> headers);
    public abstract void enableLiveAudioEffect(boolean enable, ZegoLiveAudioEffectMode effectMode);
    public abstract void enableLocalCache(boolean enable, String path);
    public abstract void enableViewMirror(boolean enable);
    public abstract void setPlayMediaStreamType(ZegoMediaStreamType streamType);
    public abstract ZegoMediaPlayerStatisticsInfo getPlaybackStatistics();
}
