/*
 * Captures both video and audio by default, with a fresh audio frame description.
 */
package im.zego.zegoexpress.entity;

public class ZegoScreenCaptureConfig {
    public boolean captureVideo = true;
    public boolean captureAudio = true;
    public ZegoAudioFrameParam audioParam = new ZegoAudioFrameParam();
}
