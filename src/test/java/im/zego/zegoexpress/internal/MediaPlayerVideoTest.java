/*
 * Checks that a raw video frame pushed into the JNI callback layer reaches the handler of the
 * player whose index it carries. The frame with extra info fires both handler overloads. The frame
 * sent to the player without a handler records nothing.
 */
package im.zego.zegoexpress.internal;

import static org.junit.Assert.*;

import im.zego.zegoexpress.EngineTestBase;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The stand-in plays audio only, so the video frames come straight from the callback layer. */
public class MediaPlayerVideoTest extends EngineTestBase {
    @Test
    public void videoFramesReachTheHandlerOfTheirPlayer() {
        ZegoMediaPlayer other = engine.createMediaPlayer();
        // Creating another player first gives the tested player a different index, so the lookup
        // by index is really exercised.
        ZegoMediaPlayer player = engine.createMediaPlayer();
        List<String> frames = new ArrayList<>();
        player.setVideoHandler(new IZegoMediaPlayerVideoHandler() {
            public void onVideoFrame(ZegoMediaPlayer p, ByteBuffer[] data, int[] length, ZegoVideoFrameParam param) {
                // p == player shows that the callback layer resolves the index back to this same
                // player object.
                frames.add((p == player) + " " + length[0] + " " + param.format + " " + param.width + "x" + param.height);
            }

            public void onVideoFrame(ZegoMediaPlayer p, ByteBuffer[] data, int[] length, ZegoVideoFrameParam param,
                                     JSONObject extraInfo) {
                frames.add("extra " + extraInfo.optInt("pts"));
            }
        }, ZegoVideoFrameFormat.I420);
        // Setting the handler turns on video data through JNI for this player's index.
        assertEquals("enableVideoDataJni(1,true,1)=0", lastReport("enableVideoDataJni"));
        ByteBuffer[] data = {ByteBuffer.allocateDirect(6)};
        ZegoMediaPlayerJniCallback.onVideoFrame(player.getIndex(), data, new int[] {6}, 1, new int[] {2, 1, 1}, 2, 2, 0,
                "{\"pts\":40}");
        // The other player has no handler, so this frame, sent with a null array and null extra
        // info, must add nothing to the list.
        ZegoMediaPlayerJniCallback.onVideoFrame(other.getIndex(), data, new int[] {6}, 1, null, 2, 2, 0, null);
        // One frame yields two entries: the plain overload's summary, then the pts of 40 parsed
        // from the extra info.
        assertEquals(List.of("true 6 I420 2x2", "extra 40"), frames);
    }
}
