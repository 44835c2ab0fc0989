/*
 * Sound level settings: an interval value of 100, with enableVAD off.
 */
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelConfig {
    public int millisecond = 100;
    public boolean enableVAD;
}
