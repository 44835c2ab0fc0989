/*
 * Publisher settings with mode BOTH_VIDEO_AND_AUDIO and channel 0 until changed.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoMediaDataPublisherMode;

public class ZegoMediaDataPublisherConfig {
    public ZegoMediaDataPublisherMode mode = ZegoMediaDataPublisherMode.BOTH_VIDEO_AND_AUDIO;
    public int channel;
}
