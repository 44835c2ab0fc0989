/*
 * Width, height and frame rate as plain ints, all 0 until filled.
 */
package im.zego.zegoexpress.entity;

public class ZegoMediaPlayerMediaInfo {
    public int width;
    public int height;
    public int frameRate;
}
