/*
 * Receives audio at four points, each as a ByteBuffer with its length and frame parameters. Every
 * method has an empty default, so implementers override only the points they need.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

public interface IZegoAudioDataHandler {
    default void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    default void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    default void onAlignedAudioAuxData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    default void onBeforeAudioPrepAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
