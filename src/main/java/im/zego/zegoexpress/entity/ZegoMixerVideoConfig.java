/*
 * Mixer video settings: bitrate defaults to 1500, and every other field to zero or false.
 */
package im.zego.zegoexpress.entity;

public class ZegoMixerVideoConfig {
    public int bitrate = 1500;
    public int videoCodecID;
    public int encodeProfile;
    public int encodeLatency;
    public boolean enableLowBitrateHD;
}
