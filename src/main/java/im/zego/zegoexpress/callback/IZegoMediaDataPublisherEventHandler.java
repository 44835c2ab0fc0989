/*
 * File lifecycle events for a media data publisher, each passing the publisher and the file path.
 * Only the close event also carries an error code. All defaults are empty.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaDataPublisher;

public interface IZegoMediaDataPublisherEventHandler {
    default void onMediaDataPublisherFileOpen(ZegoMediaDataPublisher publisher, String path) {
    }

    default void onMediaDataPublisherFileClose(ZegoMediaDataPublisher publisher, int errorCode, String path) {
    }

    default void onMediaDataPublisherFileDataBegin(ZegoMediaDataPublisher publisher, String path) {
    }

    default void onMediaDataPublisherFileDataEnd(ZegoMediaDataPublisher publisher, String path) {
    }
}
