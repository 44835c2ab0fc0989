/*
 * Wraps native media data publishers behind ZegoMediaDataPublisher. Creation asks the native side
 * for an index, and a static map keyed by that index holds the Java object and its event handler,
 * so a repeated index gives back the existing object. Instance methods forward to
 * ZegoMediaDataJniApi with the stored index. Create, destroy and setEventHandler touch the map
 * only under the class lock; destroy frees the native publisher before dropping its entry.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

import java.util.HashMap;

/**
 * Internal implementation of media data publisher
 */
public final class ZegoMediaDataInternalImpl extends ZegoMediaDataPublisher {

    /**
     * Bound to the main looper at class load, so anything posted through it runs on the UI thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    static class PublisherAndHandler {
        ZegoMediaDataPublisher publisher;
        IZegoMediaDataPublisherEventHandler eventHandler;

        PublisherAndHandler(ZegoMediaDataPublisher publisher) {
            this.publisher = publisher;
        }
    }

    /**
     * Internal instances and their event handler callbacks, keyed by index
     */
    public static HashMap<Integer, PublisherAndHandler> mediaDataInternalHandler = new HashMap<>();

    /**
     * A negative native index returns null without touching the map; for example, native index 2
     * with a live entry 2 returns that same object.
     */
    public static ZegoMediaDataPublisher createMediaDataPublisher(int mode, int channel) {
        int index = ZegoMediaDataJniApi.createMediaDataPublisher(mode, channel);
        if(index >= 0) {
            synchronized(ZegoMediaDataInternalImpl.class) {
                // incase of something wrong.
                if(mediaDataInternalHandler.containsKey(index)) {
                    PublisherAndHandler handler = mediaDataInternalHandler.get(index);
                    // A stale entry with no publisher is removed and a fresh object is built below
                    // under the same index.
                    if(handler == null || handler.publisher == null) {
                        // impossible case. remove it.
                        mediaDataInternalHandler.remove(index);
                    } else {
                        return handler.publisher;
                    }
                }

                // The constructor is private, so this path is the only way an instance comes into
                // being.
                ZegoMediaDataInternalImpl zegoMediaDataInternal = new ZegoMediaDataInternalImpl(index);
                PublisherAndHandler handler = new PublisherAndHandler(zegoMediaDataInternal);
                mediaDataInternalHandler.put(index, handler);
                return zegoMediaDataInternal;
            }
        }

        return null;
    }

    /**
     * Holds the class lock across the native destroy and the map removal, so a concurrent create
     * cannot see the entry between them.
     */
    public static void destroyMediaDataPublisher(ZegoMediaDataPublisher instance) {
        synchronized(ZegoMediaDataInternalImpl.class) {
            int index = instance.getIndex();
            ZegoMediaDataJniApi.destroyMediaDataPublisher(index);
            mediaDataInternalHandler.remove(index);
        }
    }

    /**
     * Unique identifier, consistent with internal SDK alignment
     */
    private int index = -1;

    private ZegoMediaDataInternalImpl(int index) {
        this.index = index;
    }

    @Override
    public void addMediaFilePath(String path, boolean is_clear) {
        ZegoMediaDataJniApi.addMediaFilePath(index, path, is_clear);
    }

    @Override
    public void reset() {
        ZegoMediaDataJniApi.reset(index);
    }

    @Override
    public void setVideoSendDelayTime(int delay_time) {
        ZegoMediaDataJniApi.setVideoSendDelayTime(index, delay_time);
    }

    @Override
    public void seekTo(long millisecond) {
        ZegoMediaDataJniApi.seekTo(index, millisecond);
    }

    @Override
    public long getTotalDuration() {
        return ZegoMediaDataJniApi.getTotalDuration(index);
    }

    @Override
    public long getCurrentDuration() {
        return ZegoMediaDataJniApi.getCurrentDuration(index);
    }

    @Override
    public void setEventHandler(IZegoMediaDataPublisherEventHandler eventHandler) {
        // Stores the handler only if this index still has an entry; after destroy the call does
        // nothing.
        synchronized(ZegoMediaDataInternalImpl.class) {
            PublisherAndHandler publisherAndHandler = mediaDataInternalHandler.get(index);
            if(publisherAndHandler != null) {
                publisherAndHandler.eventHandler = eventHandler;
            }
        }
    }

    /**
     * The same index is both the map key and the handle passed to every native call.
     */
    @Override
    public int getIndex() {
        return index;
    }
}
