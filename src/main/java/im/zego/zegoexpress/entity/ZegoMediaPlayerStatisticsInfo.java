/*
 * Six frame rates held as doubles, covering source, decode and render for audio and video.
 */
package im.zego.zegoexpress.entity;

public class ZegoMediaPlayerStatisticsInfo {
    public double audioSourceFps;
    public double audioDecodeFps;
    public double audioRenderFps;
    public double videoSourceFps;
    public double videoDecodeFps;
    public double videoRenderFps;
}
