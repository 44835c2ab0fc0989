/*
 * Checks stream playback: the events and report from starting to play, snapshots, volume and mute
 * calls, and how the play report fills in values when config fields or the view mode are null. The
 * canvas helper builds a canvas whose view is a plain Object and whose background color is 5. That
 * 5 appears as the fourth field of the report.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PlayTest extends EngineTestBase {
    private static ZegoCanvas canvas(ZegoViewMode mode) {
        ZegoCanvas canvas = new ZegoCanvas();
        // Any object serves as the view, and the report shows it only as "object".
        canvas.view = new Object();
        canvas.viewMode = mode;
        canvas.backgroundColor = 5;
        return canvas;
    }

    /** eventLog is an anonymous class: the synced first frame must still reach it. */
    @Test
    public void playEventsSnapshotsVolumesAndStop() {
        engine.startPlayingStream("s", canvas(ZegoViewMode.ASPECT_FILL));
        idle();
        // Playing a stream yields these six events in order, ending with the 360x640 size.
        assertEquals(Arrays.asList("recv first frame s", "sync first frame s", "render first frame s",
                "camera first frame s", "camera s OPEN", "play size s 360x640"), events);
        assertEquals("startPlayingStreamJni(s,object,1,5,null,0,,100,1,0,false,0,0)=0",
                lastReport("startPlayingStreamJni"));
        Map<String, Object> shots = new HashMap<>();
        engine.takePlayStreamSnapshot("s", (error, image) -> shots.put("s", image));
        // Each snapshot result goes to its own callback: the playing stream s yields a bitmap 640
        // high, and stream x, which was never played, gets 1006 with no image.
        engine.takePlayStreamSnapshot("x", (error, image) -> shots.put("x", error));
        idle();
        assertEquals(640, ((Bitmap) shots.get("s")).getHeight());
        assertEquals(1006, shots.get("x"));
        engine.setPlayVolume("s", 30);
        engine.mutePlayStreamAudio("s", true);
        engine.muteAllPlayStreamVideo(true);
        engine.stopPlayingStream("s");
        // lastReport drains the looper before reading, so the reports of all four calls are
        // present.
        assertEquals("setPlayVolumeJni(s,30)=0", lastReport("setPlayVolumeJni"));
        assertEquals("mutePlayStreamAudioJni(s,true)=0", lastReport("mutePlayStreamAudioJni"));
        assertEquals("muteAllPlayStreamVideoJni(true)=0", lastReport("muteAllPlayStreamVideoJni"));
        assertEquals("stopPlayingStreamJni(s)=0", lastReport("stopPlayingStreamJni"));
    }

    @Test
    public void videoSizeFollowsVideoConfigAndLowFpsWarns() {
        ZegoVideoConfig config = new ZegoVideoConfig();
        config.encodeWidth = 320;
        config.encodeHeight = 240;
        config.fps = 5;
        // The configured 320x240 size shows up in both the publish and play size events, and with
        // fps set to 5 a low-fps warning is expected for the played stream.
        engine.setVideoConfig(config);
        engine.startPublishingStream("s");
        engine.startPlayingStream("s");
        idle();
        assertTrue(events.contains("publish size 320x240 MAIN"));
        assertTrue(events.contains("play size s 320x240"));
        assertTrue(events.contains("low fps DEFAULT s"));
    }

    @Test
    public void playFallbacksReachTheStandIn() {
        engine.startPlayingStream("a");
        // With no canvas or config, the view is null and the mode and color fields are 0.
        assertEquals("startPlayingStreamJni(a,null,0,0,null,0,,100,1,0,false,0,0)=0", lastReport("startPlayingStreamJni"));
        ZegoPlayerConfig config = new ZegoPlayerConfig();
        // Setting every enum field of the config to null gives the same values as the defaults
        // above; only room r and template 7 differ.
        config.resourceMode = null;
        config.videoCodecID = null;
        config.sourceResourceType = null;
        config.resourceSwitchMode = null;
        config.resourceWhenStopPublish = null;
        config.roomID = "r";
        config.codecTemplateID = 7;
        engine.startPlayingStream("b", config);
        assertEquals("startPlayingStreamJni(b,null,0,0,null,0,r,100,1,7,false,0,0)=0", lastReport("startPlayingStreamJni"));
        // A canvas with a null view mode reports mode 0 but keeps color 5.
        engine.startPlayingStream("c", canvas(null));
        assertEquals("startPlayingStreamJni(c,object,0,5,null,0,,100,1,0,false,0,0)=0", lastReport("startPlayingStreamJni"));
    }
}
