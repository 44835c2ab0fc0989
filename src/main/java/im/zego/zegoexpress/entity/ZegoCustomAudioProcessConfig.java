/*
 * Custom audio processing settings: samples starts at 0, while channel and sampleRate start at
 * UNKNOWN until set.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoCustomAudioProcessConfig {
    public int samples;
    public ZegoAudioChannel channel = ZegoAudioChannel.UNKNOWN;
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.UNKNOWN;
}
