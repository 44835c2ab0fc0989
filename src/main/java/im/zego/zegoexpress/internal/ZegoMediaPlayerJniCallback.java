/*
 * Routes native media-player callbacks to the Java handlers registered for each player. Each entry
 * point first maps the native player index to its player and handler set, found in
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler. State, resource-load, seek and
 * snapshot results are wrapped in a PlayerEvent and posted to the main thread. They are delivered
 * only if the player is still registered when the event runs. Audio, video and block data go
 * straight to their handlers on the calling thread, and calls for an unknown index or an unset
 * handler are dropped silently.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerBlockDataHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK callback layer
 */
class ZegoMediaPlayerJniCallback {

    /**
     * Bound to the main looper, so every posted status event runs on the UI thread in the order it
     * was posted.
     */
    static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /** The registered player with this native index, or null (unknown index: the call is dropped). */
    private static Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> findPlayer(int playerIndex) {
        // The map is keyed by player, not by index, so every callback does a linear scan over all
        // registered players. If two entries held the same index, the first one met in iteration
        // order would win.
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == playerIndex) {
                return item;
            }
        }
        return null;
    }

    /**
     * An event of one player, run on the main thread; dropped when the player is unknown, or no
     * longer registered (destroyed) by then.
     */
    private abstract static class PlayerEvent implements Runnable {
        final ZegoMediaPlayer player;

        PlayerEvent(int playerIndex) {
            Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = findPlayer(playerIndex);
            // The player is resolved on the native calling thread when the event is built, not
            // when it runs on the main thread.
            player = item == null ? null : item.getKey();
        }

        @Override
        public void run() {
            // This repeats the check on the main thread. If the player was removed between posting
            // and running, get returns null and the event is dropped. The handler set is read at
            // this point, so handlers replaced in the meantime are the ones called.
            ZegoMediaPlayerInternalImpl.IdxAndHandler handlers = player == null ? null : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.get(player);
            if (handlers != null) {
                deliver(handlers);
            }
        }

        abstract void deliver(ZegoMediaPlayerInternalImpl.IdxAndHandler handlers);
    }

    // ========== SDK callback layer ==========

    public static void onMediaPlayerStateUpdate(int playerIndex, int state, final int errorCode) {
        // The raw state code is converted before posting, so the event captures only the enum
        // value.
        final ZegoMediaPlayerState playerState = ZegoMediaPlayerState.getZegoMediaPlayerState(state);
        mUIHandler.post(new PlayerEvent(playerIndex) {
            @Override
            void deliver(ZegoMediaPlayerInternalImpl.IdxAndHandler handlers) {
                IZegoMediaPlayerEventHandler handler = handlers.eventHandler;
                if (handler != null) {
                    handler.onMediaPlayerStateUpdate(player, playerState, errorCode);
                }
            }
        });
    }

    public static void onLoadResourceResult(int playerIndex, final int errorCode) {
        mUIHandler.post(new PlayerEvent(playerIndex) {
            @Override
            void deliver(ZegoMediaPlayerInternalImpl.IdxAndHandler handlers) {
                IZegoMediaPlayerLoadResourceCallback callback = handlers.loadResourceCallback;
                if (callback != null) {
                    callback.onLoadResourceCallback(errorCode);
                }
            }
        });
    }

    public static void onSeekToResult(int playerIndex, final int seq, final int errorCode) {
        mUIHandler.post(new PlayerEvent(playerIndex) {
            @Override
            void deliver(ZegoMediaPlayerInternalImpl.IdxAndHandler handlers) {
                ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> callbacks = handlers.seekToTimeCallbackHashMap;
                // remove makes each seek callback one-shot per sequence number. For example, a
                // first result for seq 3 takes out and calls its callback. A second result for seq
                // 3 finds nothing and is ignored.
                IZegoMediaPlayerSeekToCallback callback = callbacks == null ? null : callbacks.remove(seq);
                if (callback != null) {
                    callback.onSeekToTimeCallback(errorCode);
                }
            }
        });
    }

    public static void onTakeSnapshotResult(int playerIndex, final int errorCode, final Bitmap image) {
        mUIHandler.post(new PlayerEvent(playerIndex) {
            @Override
            void deliver(ZegoMediaPlayerInternalImpl.IdxAndHandler handlers) {
                Object callback = handlers.mediaPlayerTakeSnapshotCallback;
                if (callback != null) {
                    // The snapshot callback is held as a plain Object and called through the
                    // helper. Unlike the seek callbacks, it is not cleared here.
                    ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(callback, errorCode, image);
                }
            }
        });
    }

    // ========== data (sync: the handler sees the data before native code goes on) ==========

    public static void onAudioFrame(int playerIndex, ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // There is no main-thread hop here. The lookup and the handler call both run on the native
        // calling thread.
        Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = findPlayer(playerIndex);
        if (item == null) {
            return;
        }
        IZegoMediaPlayerAudioHandler handler = item.getValue().audioHandler;
        if (handler != null) {
            // Sample rate and channel are packed into a new audio frame parameter object on every
            // frame.
            handler.onAudioFrame(item.getKey(), data, dataLength, ZegoExpressEngineJniCallback.toAudioFrameParam(sampleRate, channel));
        }
    }

    public static void onVideoFrame(int playerIndex, ByteBuffer[] data, int[] dataLength, int format, int[] strides, int width, int height, int rotation, String extraInfo) {
        Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = findPlayer(playerIndex);
        if (item == null) {
            return;
        }
        Object handler = item.getValue().videoHandler;
        if (handler != null) {
            // Format, strides, size and rotation are packed into one frame parameter, and
            // extraInfo is parsed into a JSON object before the helper invokes the handler.
            ZegoCallbackHelpers.callMediaVideoFrameMethod(handler, item.getKey(), data, dataLength,
                    ZegoExpressEngineJniCallback.toVideoFrameParam(format, strides, width, height, rotation),
                    ZegoExpressEngineJniCallback.toJSONObject(extraInfo));
        }
    }

    public static void onBlockData(int playerIndex, ByteBuffer data, int dataLength) {
        Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item = findPlayer(playerIndex);
        if (item == null) {
            return;
        }
        IZegoMediaPlayerBlockDataHandler handler = item.getValue().blockDataHandler;
        if (handler != null) {
            // The block buffer and its length are passed through unchanged.
            handler.onBlockData(item.getKey(), data, dataLength);
        }
    }
}
