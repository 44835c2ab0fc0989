/*
 * Drives the media-data publisher with WAV files built by MediaPlayerTest.wav and checks its file
 * events, duration, seek position and channel handling. create() attaches a handler that logs each
 * file event into got as a short string, so tests compare whole sequences after idle(). Both tests
 * clear the handler before the last idle and still expect the events raised before that to arrive.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;
import im.zego.zegoexpress.entity.ZegoMediaDataPublisherConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MediaDataPublisherTest extends EngineTestBase {
    /**
     * Shared by every handler create() attaches, so events from a recreated publisher land in the
     * same list.
     */
    private final List<String> got = new ArrayList<>();

    private ZegoMediaDataPublisher create(int channel) {
        ZegoMediaDataPublisherConfig config = new ZegoMediaDataPublisherConfig();
        config.channel = channel;
        ZegoMediaDataPublisher publisher = engine.createMediaDataPublisher(config);
        // A refused channel yields null, as channel 9 does in the second test, so a handler is
        // only attached when a publisher came back.
        if (publisher != null) {
            publisher.setEventHandler(new IZegoMediaDataPublisherEventHandler() {
                public void onMediaDataPublisherFileOpen(ZegoMediaDataPublisher p, String path) {
                    got.add("open " + path);
                }
                public void onMediaDataPublisherFileDataBegin(ZegoMediaDataPublisher p, String path) {
                    got.add("begin " + path);
                }
                public void onMediaDataPublisherFileDataEnd(ZegoMediaDataPublisher p, String path) {
                    got.add("end " + path);
                }
                public void onMediaDataPublisherFileClose(ZegoMediaDataPublisher p, int error, String path) {
                    got.add("close " + error + " " + path);
                }
            });
        }
        return publisher;
    }

    @Test
    public void publishesAWavFile() throws Exception {
        // 32000 samples at the default 16000 Hz is 2000 ms, the total duration asserted below.
        String path = MediaPlayerTest.wav("p.wav", 32000).getPath();
        ZegoMediaDataPublisher publisher = create(1);
        publisher.addMediaFilePath(path, true);
        idle();
        assertEquals(List.of("open " + path, "begin " + path), got);
        assertEquals(2000, publisher.getTotalDuration());
        publisher.seekTo(1500);
        assertEquals(1500, publisher.getCurrentDuration());
        // The end and close 0 events are expected only after reset.
        publisher.reset();
        publisher.setEventHandler(null);
        idle();
        assertEquals(List.of("open " + path, "begin " + path, "end " + path, "close 0 " + path), got);
        engine.destroyMediaDataPublisher(publisher);
        // The report's info is the channel number, 1 here.
        assertEquals("destroyMediaDataPublisher(1)=0", lastReport("destroyMediaDataPublisher"));
    }

    @Test
    public void sameChannelSamePublisherRefusedChannelNullMissingFileCloses() throws Exception {
        ZegoMediaDataPublisher publisher = create(2);
        // Asking for channel 2 again returns the same instance, and create then gives it a fresh
        // handler that logs the same way.
        assertSame(publisher, create(2));
        assertNull(create(9));
        publisher.addMediaFilePath("/no/such.wav", false);
        idle();
        // A missing file gives only a close event with 1007, with no open or begin.
        assertEquals(List.of("close 1007 /no/such.wav"), got);
        // 3200 samples at 16000 Hz is 200 ms of audio.
        String path = MediaPlayerTest.wav("q.wav", 3200).getPath();
        publisher.addMediaFilePath(path, false);
        publisher.setEventHandler(null);
        idle();
        assertEquals(List.of("close 1007 /no/such.wav", "open " + path, "begin " + path), got);
    }
}
