/*
 * Start, stop and encoded-data traffic-control notifications, each tagged with its publish
 * channel. Empty defaults let implementers override only what they use.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;

public interface IZegoCustomVideoCaptureHandler {
    default void onStart(ZegoPublishChannel channel) {
    }

    default void onStop(ZegoPublishChannel channel) {
    }

    default void onEncodedDataTrafficControl(ZegoTrafficControlInfo trafficControlInfo, ZegoPublishChannel channel) {
    }
}
