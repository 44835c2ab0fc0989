/*
 * Passes captured, unprocessed frames for each publish channel to custom processing. Frames arrive
 * either as raw ByteBuffer data or as a texture ID with a width and height. Every method has a
 * default, so implementing the interface needs no overrides.
 */
package im.zego.zegoexpress.callback;

import android.graphics.SurfaceTexture;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import java.nio.ByteBuffer;

public interface IZegoCustomVideoProcessHandler {
    default void onStart(ZegoPublishChannel channel) {
    }

    default void onStop(ZegoPublishChannel channel) {
    }

    /**
     * A single ByteBuffer arrives with an int array of lengths rather than one int.
     */
    default void onCapturedUnprocessedRawData(ByteBuffer data, int[] dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }

    default void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }

    /**
     * The default returns null, so an implementer that never overrides this supplies no
     * SurfaceTexture.
     */
    default SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        return null;
    }
}
