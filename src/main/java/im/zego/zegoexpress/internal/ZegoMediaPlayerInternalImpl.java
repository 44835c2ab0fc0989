/*
 * Backs each public media player object with a native player slot addressed by an integer index,
 * and forwards each control and query call to ZegoMediaPlayerJniAPI with that index.
 * createMediaPlayer gets the index from native code and records it, together with a fresh
 * seek-callback map, in a static concurrent map keyed by the player object. Each instance method
 * first looks itself up there and does nothing, or returns a fallback value, when no entry exists.
 * Handler setters and the load, snapshot and seek calls keep the caller's objects in that entry.
 * destroyMediaPlayer and destroyAllMediaPlayer clear those references, release the native slot and
 * drop the entry, so a player works only after createMediaPlayer and is inert after destruction.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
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
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoMediaPlayerMediaInfo;
import im.zego.zegoexpress.entity.ZegoMediaPlayerResource;
import im.zego.zegoexpress.entity.ZegoMediaPlayerStatisticsInfo;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adds no instance fields, so all per-player state lives in the static map and the player object
 * itself is the lookup key.
 */
public final class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {

    /**
     * Per-player record holding the native index plus the handlers and callbacks registered for
     * that player. Its fields are plain and are written by whichever thread calls the setters.
     */
    static class IdxAndHandler {

        IdxAndHandler(int idx) {
            kMediaPlayerIdx = idx;
        }

        /**
         * Index returned by createMediaPlayerJni; a stored record never holds a negative value
         * because createMediaPlayer rejects those. Each JNI call receives it, in first or last
         * position depending on the call.
         */
        int kMediaPlayerIdx = 0;
        IZegoMediaPlayerEventHandler eventHandler = null;
        IZegoMediaPlayerAudioHandler audioHandler = null;
        /**
         * Typed as Object; setVideoHandler stores an IZegoMediaPlayerVideoHandler here.
         */
        Object videoHandler = null;
        IZegoMediaPlayerBlockDataHandler blockDataHandler = null;
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback = null;
        /**
         * Typed as Object; takeSnapshot stores an IZegoMediaPlayerTakeSnapshotCallback here.
         */
        Object mediaPlayerTakeSnapshotCallback = null;
        /**
         * Keys each callback by the sequence number seekToJni returned for its seek, so several
         * seeks can be outstanding at once. Created in createMediaPlayer and set to null on
         * destruction.
         */
        ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = null;
    }

    /**
     * Bound to the main Looper, so Runnables posted through it run on the Android UI thread; it is
     * created when the class loads.
     */
    static public Handler mUIHandler = new Handler(Looper.getMainLooper());
    // maps each player instance to its native index and registered handlers
    static public ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Only records the handler; unlike the other handler setters it makes no native call. Passing
     * null clears it.
     */
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * The native enable flag is derived from whether the handler is non-null, so passing null
     * turns video-data delivery off. format.value() is read whenever the player is registered, so
     * format must be non-null even when clearing.
     */
    public void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat format) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = videoHandler;
            ZegoMediaPlayerJniAPI.enableVideoDataJni(idxAndHandler.kMediaPlayerIdx, (videoHandler != null), format.value());
        }
    }

    /**
     * Same pattern as setVideoHandler: a null handler disables native audio-data delivery. Here
     * the JNI call takes the flag first and the index last.
     */
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = audioHandler;
            ZegoMediaPlayerJniAPI.enableAudioDataJni((audioHandler != null), idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * bytes is forwarded with the enable flag; a null handler sends false whatever bytes is.
     */
    public void setBlockDataHandler(IZegoMediaPlayerBlockDataHandler dataHandler, int bytes) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.blockDataHandler = dataHandler;
            ZegoMediaPlayerJniAPI.enableBlockDataJni((dataHandler != null), bytes, idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * The callback is stored first, then the native load is issued. Only one load callback is kept
     * per player, so a second load replaces the callback of the first.
     */
    public void loadResource(String filePath, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = loadResourceCallback;
            ZegoMediaPlayerJniAPI.loadResourceJni(idxAndHandler.kMediaPlayerIdx, filePath);
        }
    }
    /**
     * Shares the single load-callback slot with every other load variant, so starting any load
     * replaces the callback of a load still in progress.
     */
    public void loadResourceWithPosition(String filePath, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = loadResourceCallback;
            ZegoMediaPlayerJniAPI.loadResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, filePath, startPosition);
        }
    }
    /**
     * The byte array goes to native as given, together with the start position.
     */
    public void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = loadResourceCallback;
            ZegoMediaPlayerJniAPI.loadResourceFromMediaDataJni(idxAndHandler.kMediaPlayerIdx, mediaData, startPosition);
        }
    }
    /**
     * Same callback handling as loadResource, with a resource ID in place of a path.
     */
    public void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = loadResourceCallback;
            ZegoMediaPlayerJniAPI.loadCopyrightedMusicResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, resourceID, startPosition);
        }
    }
    /**
     * Unpacks the resource into separate JNI arguments; resource, its loadType and its alphaLayout
     * must be non-null because value() is read from the last two.
     */
    public void loadResourceWithConfig(ZegoMediaPlayerResource resource, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = loadResourceCallback;
            ZegoMediaPlayerJniAPI.loadResourceWithConfigJni(idxAndHandler.kMediaPlayerIdx, resource.loadType.value(), resource.startPosition, resource.alphaLayout.value(), resource.filePath, resource.memory, resource.memoryLength, resource.resourceID);
        }
    }

    /**
     * Returns 0 when this object has no entry, for example after destruction; a registered player
     * may also have index 0, so the result alone does not show registration.
     */
    public int getIndex() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return idxAndHandler.kMediaPlayerIdx;
        }
        return 0;
    }

    /**
     * start, stop, pause and resume return nothing and do nothing once the player is unregistered.
     */
    public void start() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);
        }
    }
    public void stop() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    public void pause() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    public void resume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * seekToJni returns a sequence number that becomes the key for this seek's callback, so each
     * seek's callback is stored under its own key. Example: two quick seeks returning 5 and 6
     * leave entries 5 and 6 in the map. The callback is stored only after the native call has
     * returned; a repeated number replaces the earlier callback.
     */
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback seekToCallback){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seekto_time_seq = ZegoMediaPlayerJniAPI.seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond);
            idxAndHandler.seekToTimeCallbackHashMap.put(seekto_time_seq, seekToCallback);
        }
    }

    public void enableRepeat(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    public void enableAux(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableAuxJni(idxAndHandler.kMediaPlayerIdx, enable);
        }
    }

    public void muteLocal(boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);
        }
    }

    /**
     * A null canvas is sent as a null view with ASPECT_FIT mode, zero colour and no alpha blend,
     * which detaches rendering from any view.
     */
    public void setPlayerCanvas(final ZegoCanvas canvas) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            if (canvas != null) {
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor, canvas.alphaBlend);
            } else {
                ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, null, ZegoViewMode.ASPECT_FIT.value(), 0, false);
            }
        }
    }

    /**
     * setVolume uses its own JNI call; setPlayVolume and setPublishVolume below set their values
     * through separate calls.
     */
    public void setVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    /**
     * The speed is forwarded unchanged as a float.
     */
    public void setPlaySpeed(float speed) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlaySpeedJni(idxAndHandler.kMediaPlayerIdx, speed);
        }
    }

    public void setProgressInterval(long millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    public void setPlayVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlayVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    public void setPublishVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPublishVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);
        }
    }

    /**
     * Returns 0 when the player is unregistered.
     */
    public int getPlayVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return 0;
    }

    /**
     * Returns 0 when the player is unregistered, as getPlayVolume does.
     */
    public int getPublishVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return 0;
    }

    /**
     * Unlike the volume getters, an unregistered player yields -1 here rather than 0.
     */
    public long getTotalDuration(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * Returns -1 when unregistered.
     */
    public long getCurrentProgress(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * Returns -1 when unregistered, matching getCurrentProgress.
     */
    public long getCurrentRenderingProgress(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getCurrentRenderingProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * Returns -1 when unregistered.
     */
    public int getAudioTrackCount()
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            return ZegoMediaPlayerJniAPI.getAudioTrackCount(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    public void setAudioTrackIndex(int audioTrackIndex)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setAudioTrackIndex(idxAndHandler.kMediaPlayerIdx,audioTrackIndex);
        }
    }

    /**
     * mode must be non-null because its value() is read.
     */
    public void setAudioTrackMode(ZegoMediaPlayerAudioTrackMode mode)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setAudioTrackMode(idxAndHandler.kMediaPlayerIdx,mode.value());
        }
    }

    public void setAudioTrackPublishIndex(int audioTrackPublishIndex)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setAudioTrackPublishIndex(idxAndHandler.kMediaPlayerIdx,audioTrackPublishIndex);
        }
    }

    /**
     * Only param.pitch is forwarded, with the channel's value; channel and param must both be
     * non-null.
     */
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel,ZegoVoiceChangerParam param)
    {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setVoiceChangerParam(idxAndHandler.kMediaPlayerIdx,param.pitch,channel.value());
        }
    }

    /**
     * A negative index from native means creation failed, and null is returned without registering
     * anything. The seek map is created here because seekTo writes into it without a null check; a
     * ZegoMediaPlayerInternalImpl built any other way has no entry and all its methods stay inert.
     */
    public static ZegoMediaPlayer createMediaPlayer() {
        int kMediaPlayerIdx = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        if (kMediaPlayerIdx >= 0) {
            ZegoMediaPlayer mediaplayer = new ZegoMediaPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(kMediaPlayerIdx);
            idxAndHandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback>();
            // The record is fully built before it is put, and ConcurrentHashMap publishes it to
            // later get calls, so lookups never see a record without its seek map.
            mediaplayerToIdxAndEventhandler.put(mediaplayer, idxAndHandler);
            return mediaplayer;
        } else {
            return null;
        }
    }

    /**
     * Finds the entry by comparing keys with ==, walking the entry set instead of using a keyed
     * lookup, then clears every handler and pending seek callback before releasing the native
     * slot. An unknown or already destroyed player matches nothing and the call does nothing.
     * Pending seek callbacks are dropped without being invoked.
     */
    public static void destroyMediaPlayer(ZegoMediaPlayer mediaplayer) {
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler> > it = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> item = it.next();
            if (item.getKey() == mediaplayer) {
                item.getValue().videoHandler = null;
                item.getValue().audioHandler = null;
                item.getValue().eventHandler = null;
                item.getValue().loadResourceCallback = null;
                item.getValue().mediaPlayerTakeSnapshotCallback = null;
                item.getValue().blockDataHandler = null;
                // Empties the seek map in place before dropping the reference, so any code still
                // holding the same map also sees it empty.
                for (Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> itSeekToTimeCallbackHashMap = item.getValue().seekToTimeCallbackHashMap.entrySet().iterator(); itSeekToTimeCallbackHashMap.hasNext(); ) {
                    itSeekToTimeCallbackHashMap.next();
                    itSeekToTimeCallbackHashMap.remove();
                }
                item.getValue().seekToTimeCallbackHashMap = null;
                int kMediaPlayerIdx = item.getValue().kMediaPlayerIdx;
                // The native slot is released using the index read just above, before the entry
                // leaves the map.
                ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(kMediaPlayerIdx);
                // Removing through the entry-set iterator deletes the mapping from the map itself,
                // after which each instance method on this player finds no entry.
                it.remove();
                // Stops at the first match, since a player object can be at most one key.
                break;
            }
        }
    }

    /**
     * Applies the same teardown as destroyMediaPlayer to every entry. ConcurrentHashMap iterators
     * are weakly consistent, so a player created during this loop may or may not be destroyed.
     */
    public static void destroyAllMediaPlayer() {
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler> > it = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> item = it.next();
            item.getValue().videoHandler = null;
            item.getValue().audioHandler = null;
            item.getValue().eventHandler = null;
            item.getValue().loadResourceCallback = null;
            item.getValue().mediaPlayerTakeSnapshotCallback = null;
            item.getValue().blockDataHandler = null;
            for (Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback> > itSeekToTimeCallbackHashMap = item.getValue().seekToTimeCallbackHashMap.entrySet().iterator(); itSeekToTimeCallbackHashMap.hasNext(); ) {
                itSeekToTimeCallbackHashMap.next();
                itSeekToTimeCallbackHashMap.remove();
            }
            item.getValue().seekToTimeCallbackHashMap = null;
            int kMediaPlayerIdx = item.getValue().kMediaPlayerIdx;
            ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(kMediaPlayerIdx);
            it.remove();
        }
    }
    /**
     * Converts the native integer to the enum by comparing it with each constant's value(). An
     * unmatched integer and an unregistered player both give NO_PLAY. Example: if native returns
     * PAUSING.value(), the chain skips NO_PLAY and PLAYING and returns PAUSING.
     */
    public ZegoMediaPlayerState getCurrentState() {
        ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int currentState = ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);
            if (currentState == ZegoMediaPlayerState.NO_PLAY.value()) {
                state = ZegoMediaPlayerState.NO_PLAY;
            } else if (currentState == ZegoMediaPlayerState.PLAYING.value()) {
                state = ZegoMediaPlayerState.PLAYING;
            } else if (currentState == ZegoMediaPlayerState.PAUSING.value()) {
                state = ZegoMediaPlayerState.PAUSING;
            } else if (currentState == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                state = ZegoMediaPlayerState.PLAY_ENDED;
            } else {
                state = ZegoMediaPlayerState.NO_PLAY;
            }
        }
        return state;
    }

    /**
     * The callback is stored before the snapshot request goes out. Only the latest snapshot
     * callback is kept.
     */
    public void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback takeSnapshotCallback){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.mediaPlayerTakeSnapshotCallback = takeSnapshotCallback;
            ZegoMediaPlayerJniAPI.takeSnapshotJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * A null config is replaced by a default-constructed ZegoAccurateSeekConfig, so a registered
     * player always passes an object to native code.
     */
    public void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            if (config == null) {
                config = new ZegoAccurateSeekConfig();
            }
            ZegoMediaPlayerJniAPI.enableAccurateSeek(idxAndHandler.kMediaPlayerIdx, enable, config);
        }
    }

    /**
     * second and size are forwarded unchanged.
     */
    public void setNetWorkResourceMaxCache(int second, int size){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setNetWorkResourceMaxCache(idxAndHandler.kMediaPlayerIdx, second, size);
        }
    }

    /**
     * A new object is created and then filled by the JNI call; for an unregistered player it comes
     * back with its default field values rather than null.
     */
    public ZegoNetWorkResourceCache getNetWorkResourceCache(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoNetWorkResourceCache cache = new ZegoNetWorkResourceCache();
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getNetWorkResourceCache(idxAndHandler.kMediaPlayerIdx, cache);
        }
        return cache;
    }

    public void setNetWorkBufferThreshold(int millisecond){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setNetWorkBufferThreshold(idxAndHandler.kMediaPlayerIdx, millisecond);
        }
    }

    /**
     * The enable flag and interval go to native together; the interval is forwarded even when
     * disabling.
     */
    public void enableSoundLevelMonitor(boolean enable, int millisecond){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableSoundLevelMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
    }

    /**
     * Same argument pattern as enableSoundLevelMonitor.
     */
    public void enableFrequencySpectrumMonitor(boolean enable, int millisecond){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableFrequencySpectrumMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
        }
    }

    /**
     * audioChannel must be non-null because its value() is read.
     */
    public void setActiveAudioChannel(ZegoMediaPlayerAudioChannel audioChannel) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setActiveAudioChannelJni(idxAndHandler.kMediaPlayerIdx, audioChannel.value());
        }
    }

    public void clearView(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.clearViewJni(idxAndHandler.kMediaPlayerIdx);
        }
    }

    /**
     * Same fill-in pattern as getNetWorkResourceCache: a default object is returned when the
     * player is unregistered.
     */
    public ZegoMediaPlayerMediaInfo getMediaInfo(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoMediaPlayerMediaInfo mediaInfo = new ZegoMediaPlayerMediaInfo();
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getMediaInfoJni(idxAndHandler.kMediaPlayerIdx, mediaInfo);
        }
        return mediaInfo;
    }
    /**
     * The array is passed to native as given, with the index as the last argument.
     */
    public void updatePosition(float[] position){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.updatePosition(position, idxAndHandler.kMediaPlayerIdx);
        }
    }
    /**
     * The header map is passed to native as given, with the index last.
     */
    public void setHttpHeader(HashMap<String, String> headers){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setHttpHeader(headers, idxAndHandler.kMediaPlayerIdx);
        }
    }
    /**
     * effectMode must be non-null even when disabling, because its value() is always read for a
     * registered player.
     */
    public void enableLiveAudioEffect(boolean enable, ZegoLiveAudioEffectMode effectMode){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableLiveAudioEffectJni(enable, idxAndHandler.kMediaPlayerIdx, effectMode.value());
        }
    }
    /**
     * path is forwarded with the flag; the index comes last in this call.
     */
    public void enableLocalCache(boolean enable, String path){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableLocalCacheJni(enable, path, idxAndHandler.kMediaPlayerIdx);
        }
    }

    public void enableViewMirror(boolean enable){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.enableViewMirrorJni(enable, idxAndHandler.kMediaPlayerIdx);
        }
    }
    /**
     * streamType must be non-null because its value() is read.
     */
    public void setPlayMediaStreamType(ZegoMediaStreamType streamType){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.setPlayMediaStreamTypeJni(idxAndHandler.kMediaPlayerIdx, streamType.value());
        }
    }

    /**
     * Same fill-in pattern as getMediaInfo: an unregistered player gets a default statistics
     * object, not null.
     */
    public ZegoMediaPlayerStatisticsInfo getPlaybackStatistics(){
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        ZegoMediaPlayerStatisticsInfo statInfo = new ZegoMediaPlayerStatisticsInfo();

        if (idxAndHandler != null) {
            ZegoMediaPlayerJniAPI.getPlaybackStatisticsJni(idxAndHandler.kMediaPlayerIdx, statInfo);
        }

        return statInfo;
    }
}
