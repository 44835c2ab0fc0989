/*
 * Exercises the media player on WAV files written by the wav helpers, which MediaDataPublisherTest
 * also uses. The tests load a file, drive start, seek, pause, resume and stop, and drain the main
 * looper with idle(). They then compare what the state, audio, block-data and seek callbacks
 * recorded, and what each call's API report logged. Each sample's value is its own index, so a
 * byte seen in an audio frame shows which part of the file the frame came from.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.constants.ZegoMediaPlayerState.*;
import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.*;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MediaPlayerTest extends EngineTestBase {

    @Test
    public void playsAWavFile() throws Exception {
        File file = wav("a.wav", 16000);
        ZegoMediaPlayer player = engine.createMediaPlayer();
        List<String> states = new ArrayList<>(), audio = new ArrayList<>();
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        // results[0] takes the load result and results[1] the seek result; -1 marks a callback
        // that never ran.
        int[] results = {-1, -1};
        // Logs whether the callback's player is this one, so a mix-up between players would show
        // as false.
        player.setEventHandler((p, state, error) -> states.add((p == player) + " " + state + " " + error));
        player.setAudioHandler((p, data, length, param) ->
                audio.add(length + " " + param.sampleRate + " " + param.channel + " " + data.get(2)));
        // Copies each block's size bytes in arrival order, so the concatenation can be compared
        // with the whole file, header included.
        player.setBlockDataHandler((p, data, size) -> {
            byte[] b = new byte[size];
            data.get(b);
            blocks.write(b, 0, size);
        }, 1000);
        player.loadResource(file.getPath(), e -> results[0] = e);
        player.start();
        player.seekTo(500, e -> results[1] = e);
        player.pause();
        // Read while paused after the 500 ms seek, so it must fall in [500, 1000).
        long progress = player.getCurrentProgress();
        player.resume();
        player.stop();
        idle();
        assertArrayEquals(new int[] {0, 0}, results);
        assertEquals(1000, player.getTotalDuration());
        // 16000 samples at 16000 Hz is 1000 ms.
        assertTrue(progress >= 500 && progress < 1000);
        assertEquals(List.of("true PLAYING 0", "true PAUSING 0", "true PLAYING 0", "true NO_PLAY 0"), states);
        // A 640-byte frame is 320 samples, or 20 ms at 16 kHz, so 1000 ms gives 50 frames.
        assertEquals(50, audio.size());
        assertEquals("640 ZEGO_AUDIO_SAMPLE_RATE_16K MONO 1", audio.get(0));
        // Frame 49 begins at sample 49 × 320 = 15680, and its second sample, 15681, has low byte
        // 15681 − 61 × 256 = 65.
        assertEquals("640 ZEGO_AUDIO_SAMPLE_RATE_16K MONO 65", audio.get(49));
        assertArrayEquals(Files.readAllBytes(file.toPath()), blocks.toByteArray());
        audio.clear();
        // 44100 samples at 22050 Hz is 2000 ms, and loading at 1000 ms leaves 1000 ms. At 882
        // bytes, or 441 samples, per 20 ms frame, that is again 50 frames.
        player.loadResourceWithPosition(wav("a22.wav", 44100, 22050).getPath(), 1000, e -> results[0] = e);
        player.start();
        idle();
        assertEquals(0, results[0]);
        assertEquals(50, audio.size());
        // Playback begins at sample 22050, so the second sample, 22051, has low byte 22051 − 86 ×
        // 256 = 35.
        assertEquals("882 ZEGO_AUDIO_SAMPLE_RATE_22K MONO 35", audio.get(0));
        player.setVolume(30);
        player.setPublishVolume(70);
        // Play and publish volumes are stored apart and each reads back as set.
        assertEquals(30, player.getPlayVolume());
        assertEquals(70, player.getPublishVolume());
    }

    @Test
    public void unreadableFileFailsAndStatesMapToTheFourStates() throws Exception {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        int[] load = {-1};
        player.loadResource(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.wav").getPath(),
                e -> load[0] = e);
        idle();
        // Loading a file that does not exist passes 1007 to the load callback.
        assertEquals(1007, load[0]);
        player.loadResource(wav("b.wav", 16000).getPath(), e -> {});
        player.start();
        assertEquals(PLAYING, player.getCurrentState());
        player.pause();
        assertEquals(PAUSING, player.getCurrentState());
        player.stop();
        assertEquals(NO_PLAY, player.getCurrentState());
        player.start();
        // Seeking to 990 ms of a 1000 ms file leaves 10 ms. The real 50 ms sleep, not idle(), lets
        // playback reach the end, which reads as PLAY_ENDED.
        player.seekTo(990, e -> {});
        Thread.sleep(50);
        assertEquals(PLAY_ENDED, player.getCurrentState());
    }

    @Test
    public void seeksReachTheirOwnCallbacksAndPlayersGoWithTheEngine() throws Exception {
        ZegoMediaPlayer player = engine.createMediaPlayer(), other = engine.createMediaPlayer();
        player.loadResource(wav("c.wav", 16000).getPath(), e -> {});
        List<String> got = new ArrayList<>();
        player.seekTo(500, e -> got.add("500:" + e));
        player.seekTo(1500, e -> got.add("1500:" + e));
        idle();
        // The 1500 ms seek lies past the 1000 ms end and gets 1010, while the 500 ms one succeeds;
        // each result reaches the callback passed with its own seek.
        assertEquals(List.of("500:0", "1500:1010"), got);
        player.seekTo(100, e -> got.add("100:" + e));
        // The 100 ms seek is still pending when the player is destroyed, and its callback never
        // runs, so got stays at two entries.
        engine.destroyMediaPlayer(player);
        idle();
        assertEquals(2, got.size());
        // Destroying the engine also destroys the remaining player. The reports name index 0 for
        // the player destroyed above and index 1 for the other, and the other handle then reports
        // -1 for its duration.
        ZegoExpressEngine.destroyEngine(null);
        assertEquals(List.of("destroyMediaPlayerJni(0)=0", "destroyMediaPlayerJni(1)=0"),
                reportsOf("destroyMediaPlayerJni"));
        assertEquals(-1, other.getTotalDuration());
    }

    @Test
    public void callsActOnThePlayerTheyAreCalledOn() throws Exception {
        // This unused player takes index 0, so the one under test is index 1 and every report
        // below must name 1 first.
        engine.createMediaPlayer();
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.loadResource(wav("d.wav", 160).getPath(), e -> {});
        idle();
        // Drops the create and load reports, so the list below holds only the calls under test, in
        // order.
        reports.clear();
        player.setAudioTrackIndex(0);
        player.setAudioTrackMode(ZegoMediaPlayerAudioTrackMode.NORMAL);
        player.setAudioTrackPublishIndex(0);
        ZegoVoiceChangerParam param = new ZegoVoiceChangerParam();
        param.pitch = 3;
        player.setVoiceChangerParam(ZegoMediaPlayerAudioChannel.ALL, param);
        player.enableLiveAudioEffect(true, ZegoLiveAudioEffectMode.PUBLISH);
        player.setPlayMediaStreamType(ZegoMediaStreamType.AUDIO_VIDEO);
        player.setVideoHandler(new IZegoMediaPlayerVideoHandler() {}, ZegoVideoFrameFormat.NV21);
        idle();
        // Enum arguments show up in the report info as integers.
        assertEquals(List.of("setAudioTrackIndex(1,0)=0", "setAudioTrackMode(1,0)=0",
                "setAudioTrackPublishIndex(1,0)=0", "setVoiceChangerParam(1,3,2)=0",
                "enableLiveAudioEffectJni(true,1,2)=0", "setPlayMediaStreamTypeJni(1,2)=0",
                "enableVideoDataJni(1,true,3)=0"), reports);
    }

    static File wav(String name, int samples) throws Exception {
        // Defaults to 16000 samples per second, so samples / 16 is the length in ms.
        return wav(name, samples, 16000);
    }

    /** A mono 16-bit PCM WAV file in the cache dir; sample i has the value i. */
    static File wav(String name, int samples, int rate) throws Exception {
        // A 44-byte header comes first, then two bytes per sample, little-endian as WAV requires.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes: 36 header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, the sample rate, a byte rate of
        // rate × 2, block align 2 and 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // The cast wraps values above 32767, but the low byte is still i mod 256.
            b.putShort((short) i);
        }
        // Goes into the application's cache directory under name, replacing any file already
        // there.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), b.array());
        return file;
    }
}
