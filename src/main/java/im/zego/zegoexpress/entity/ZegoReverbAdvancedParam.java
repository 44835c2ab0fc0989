/*
 * Nine float settings and a wetOnly flag, all zero or false by default.
 */
package im.zego.zegoexpress.entity;

public class ZegoReverbAdvancedParam {
    public float roomSize, reverberance, damping, wetGain, dryGain, toneLow, toneHigh, preDelay, stereoWidth;
    public boolean wetOnly;
}
