/*
 * Receives raw data blocks as a ByteBuffer and a size, together with the source player.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import java.nio.ByteBuffer;

public interface IZegoMediaPlayerBlockDataHandler {
    void onBlockData(ZegoMediaPlayer mediaPlayer, ByteBuffer buffer, int bufferSize);
}
