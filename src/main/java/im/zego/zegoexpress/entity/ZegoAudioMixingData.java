/*
 * A buffer, its length as a separate count, and a fresh frame description.
 */
package im.zego.zegoexpress.entity;

import java.nio.ByteBuffer;

public class ZegoAudioMixingData {
    public ByteBuffer audioData;
    public int audioDataLength;
    public ZegoAudioFrameParam param = new ZegoAudioFrameParam();
}
