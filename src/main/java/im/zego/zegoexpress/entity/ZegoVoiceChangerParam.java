/*
 * A single float pitch, which is 0.0 until set.
 */
package im.zego.zegoexpress.entity;

public class ZegoVoiceChangerParam {
    public float pitch;
}
