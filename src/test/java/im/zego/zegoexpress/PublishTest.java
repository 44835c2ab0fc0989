/*
 * Covers publishing: preview and publish events, snapshots, encoder support and fallback, and how
 * a null audio config, mirror mode or orientation falls back. snapshot() takes a publish snapshot
 * and drains the looper, which leaves the result in the snapshot array for the test to check.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.Arrays;
import org.junit.Test;

public class PublishTest extends EngineTestBase {
    /**
     * Index 0 holds the error code, and index 1 holds the bitmap or null.
     */
    private final Object[] snapshot = new Object[2];

    private void snapshot() {
        engine.takePublishStreamSnapshot((error, image) -> { snapshot[0] = error; snapshot[1] = image; });
        idle();
    }

    @Test
    public void previewPublishSnapshotAndStop() {
        ZegoAudioConfig audio = new ZegoAudioConfig();
        audio.bitrate = 128;
        engine.setAudioConfig(audio);
        assertEquals(128, engine.getAudioConfig().bitrate);
        engine.startPreview();
        engine.startPublishingStream("s1");
        engine.mutePublishStreamAudio(true);
        // snapshot() drains the looper, so the events below have already been logged.
        snapshot();
        assertEquals(Arrays.asList("preview first frame MAIN", "captured first frame MAIN", "sent first frame MAIN",
                "publish size 360x640 MAIN"), events);
        assertEquals("mutePublishStreamAudioJni(true,0)=0", lastReport("mutePublishStreamAudioJni"));
        assertEquals(0, snapshot[0]);
        assertEquals(360, ((Bitmap) snapshot[1]).getWidth());
        assertEquals(640, ((Bitmap) snapshot[1]).getHeight());
        assertTrue(engine.isVideoEncoderSupported(ZegoVideoCodecID.DEFAULT));
        // DEFAULT is supported and H265 is not, which is why publishing with H265 in the next test
        // falls back.
        assertFalse(engine.isVideoEncoderSupported(ZegoVideoCodecID.H265));
        engine.stopPublishingStream();
        engine.stopPreview();
        assertEquals("stopPublishingStreamJni(0)=0", lastReport("stopPublishingStreamJni"));
        assertEquals("stopPreviewJni(0)=0", lastReport("stopPreviewJni"));
    }

    @Test
    public void h265FallsBackWithAnEvent() {
        ZegoVideoConfig config = new ZegoVideoConfig();
        config.codecID = ZegoVideoCodecID.H265;
        engine.setVideoConfig(config);
        engine.startPublishingStream("s1");
        idle();
        // The codec change to DEFAULT is the first event, but the stored video config still reads
        // H265.
        assertEquals("encoder H265->DEFAULT MAIN", events.get(0));
        assertEquals(ZegoVideoCodecID.H265, engine.getVideoConfig().codecID);
    }

    @Test
    public void snapshotBeforePreviewIsAnError() {
        // With no preview running, the snapshot fails with 1006 and no image.
        snapshot();
        assertEquals(1006, snapshot[0]);
        assertNull(snapshot[1]);
    }

    @Test
    public void nullAudioConfigResetsOnlyThatChannel() {
        ZegoAudioConfig audio = new ZegoAudioConfig();
        audio.bitrate = 96;
        engine.setAudioConfig(audio);
        engine.setAudioConfig(audio, ZegoPublishChannel.AUX);
        // A null config resets only AUX: that channel then reads back 48, while the main channel
        // keeps 96.
        engine.setAudioConfig(null, ZegoPublishChannel.AUX);
        assertEquals("setAudioConfigJni(-1,-1,-1,1)=0", lastReport("setAudioConfigJni"));
        assertEquals(48, engine.getAudioConfig(ZegoPublishChannel.AUX).bitrate);
        assertEquals(96, engine.getAudioConfig().bitrate);
    }

    @Test
    public void nullMirrorModeAndOrientationFallBack() {
        // Null mirror mode and null orientation are both reported with 0 values.
        engine.setVideoMirrorMode(null);
        engine.setAppOrientation(null);
        assertEquals("ZegoVideoMirrorModeJni(0,0)=0", lastReport("ZegoVideoMirrorModeJni"));
        assertEquals("setAppOrientationJni(0,0)=0", lastReport("setAppOrientationJni"));
    }
}
