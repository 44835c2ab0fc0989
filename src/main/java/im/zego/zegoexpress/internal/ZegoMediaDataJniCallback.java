/*
 * Forwards four media data publisher file events, each keyed by an integer publisher id, to the
 * event handler registered for that id, and makes the handler call on the thread behind
 * ZegoMediaDataInternalImpl.mUIHandler. Every method follows the same path: lock
 * ZegoMediaDataInternalImpl.class, look the id up in the shared mediaDataInternalHandler map, read
 * the pair's handler, then post a Runnable that calls the matching handler method with the pair's
 * publisher and the event arguments. Events for an id that is not in the map, or whose handler is
 * null, are dropped without posting anything.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

/**
 * SDK callback layer
 */
class ZegoMediaDataJniCallback {

    // ========== SDK callback layer ==========

    public static void onMediaDataPublisherFileOpen(int publisherId, final String filePath) {
        // Locking the ZegoMediaDataInternalImpl class object serializes this lookup with any other
        // code that synchronizes on that class, so the containsKey check and the get below see one
        // consistent state of the map.
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(publisherId)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(publisherId);
                final IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                // A registered publisher with no handler produces no posted work, and the event is
                // discarded rather than kept for later.
                if (eventHandler == null) {
                    return;
                }
                // The event handler captured here is the one seen under the lock, so the posted
                // callback still runs even if the publisher is unregistered or its handler cleared
                // before the UI thread picks it up.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 事件回调抛到 UI 线程
                        eventHandler.onMediaDataPublisherFileOpen(publisherAndHandler.publisher, filePath);
                    }
                });
            }
        }
    }

    /**
     * The error code reaches the handler unchanged as an int, with no translation or check here.
     */
    public static void onMediaDataPublisherFileClose(int publisherId, final int error, final String filePath) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(publisherId)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(publisherId);
                final IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                if (eventHandler == null) {
                    return;
                }
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 事件回调抛到 UI 线程
                        eventHandler.onMediaDataPublisherFileClose(publisherAndHandler.publisher, error, filePath);
                    }
                });
            }
        }
    }

    /**
     * filePath is passed through as received, and nothing checks it for null or empty before it
     * reaches the handler.
     */
    public static void onMediaDataPublisherFileDataBegin(int publisherId, final String filePath) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(publisherId)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(publisherId);
                final IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                if (eventHandler == null) {
                    return;
                }
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 事件回调抛到 UI 线程
                        eventHandler.onMediaDataPublisherFileDataBegin(publisherAndHandler.publisher, filePath);
                    }
                });
            }
        }
    }

    public static void onMediaDataPublisherFileDataEnd(int publisherId, final String filePath) {
        synchronized (ZegoMediaDataInternalImpl.class) {
            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(publisherId)) {
                final ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(publisherId);
                final IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                if (eventHandler == null) {
                    return;
                }
                // Only the pair reference is captured, so publisherAndHandler.publisher is read
                // when the Runnable runs, not when it is posted.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 事件回调抛到 UI 线程
                        eventHandler.onMediaDataPublisherFileDataEnd(publisherAndHandler.publisher, filePath);
                    }
                });
            }
        }
    }
}
