/*
 * Encoded frame description that defaults to AVCC format and a non-key frame, with size and
 * rotation at 0.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import java.nio.ByteBuffer;

public class ZegoVideoEncodedFrameParam {
    public ZegoVideoEncodedFrameFormat format = ZegoVideoEncodedFrameFormat.AVCC;
    public boolean isKeyFrame;
    public int width;
    public int height;
    /**
     * SEIData starts as null, and its length is held apart in SEIDataLength, which starts at 0.
     */
    public ByteBuffer SEIData;
    public int SEIDataLength;
    public int rotation;
}
