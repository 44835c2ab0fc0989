/*
 * Runs a Robolectric test that walks the engine through one session and prints each result. It
 * creates the engine, logs into a room, previews, publishes and plays a stream, then plays a
 * generated WAV file through a media player and destroys the engine. After each step it drains the
 * main looper with idle(), so callbacks posted there print before the next step runs. writeWav
 * builds the audio file that the media player loads.
 */
package im.zego.zegoexpress.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A short tour of the engine: run it with
 * mvn -B -q test -Dtest=ExpressExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressExample {

    /**
     * Runs every task already queued on Robolectric's main looper, so engine callbacks posted
     * there run before the test goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // This is a static setter, so it is registered before any engine exists; each report
        // prints the function name, its info and the error code.
        ZegoExpressEngine.setApiCalledCallback((errorCode, funcName, info) ->
                System.out.println("api called: " + funcName + " (" + info + ") -> " + errorCode));

        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1234567;
        profile.application = RuntimeEnvironment.getApplication();
        // The handler overrides just three events, and every other event keeps whatever
        // IZegoEventHandler defines for it.
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(profile, new IZegoEventHandler() {
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                System.out.println("room " + roomID + " is " + state + " (" + errorCode + ")");
            }

            @Override
            public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
                System.out.println("publishing " + width + "x" + height + " on " + channel);
            }

            @Override
            public void onPlayerRenderVideoFirstFrame(String streamID) {
                System.out.println("first frame of " + streamID + " rendered");
            }
        });
        System.out.println("engine " + ZegoExpressEngine.getVersion() + " created");
        idle();

        ZegoUser user = new ZegoUser();
        user.userID = "user1";
        // The room config is passed as null here; the login callback prints the error code it
        // receives.
        engine.loginRoom("room1", user, null, (errorCode, extendedData) ->
                System.out.println("login result: " + errorCode));
        idle();

        engine.startPreview();
        engine.startPublishingStream("stream1");
        // The test plays the same stream ID that it has just published, so the engine both sends
        // and receives "stream1".
        engine.startPlayingStream("stream1");
        idle();

        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav");
        // 16000 samples at 16000 Hz describe one second of mono audio, which is 32000 data bytes.
        writeWav(wav, 16000, 16000);
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler((mediaPlayer, state, errorCode) ->
                System.out.println("player state: " + state + " (" + errorCode + ")"));
        player.loadResource(wav.getPath(), errorCode -> System.out.println("load result: " + errorCode));
        player.start();
        idle();
        // This is read after idle(), once queued load and start callbacks have had a chance to
        // run.
        System.out.println("player duration: " + player.getTotalDuration() + " ms");

        ZegoExpressEngine.destroyEngine(() -> System.out.println("engine destroyed"));
        // Drains the looper once more so the destroy-completion callback can print before the test
        // ends.
        idle();
    }

    /** A mono 16-bit PCM WAV file of the given samples. */
    private static void writeWav(File file, int sampleRate, int samples) throws Exception {
        // The buffer holds a 44-byte header plus 2 bytes per sample, e.g. 44 + 16000 * 2 = 32044
        // bytes. ByteBuffer.allocate zero-fills it, so the sample region, which nothing writes,
        // stays as silence.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus the 8 bytes of "RIFF" and the size field: 36 +
        // 32000 = 32036.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk has size 16, format 1 (PCM) and 1 channel. The byte rate is rate * 2 for
        // mono 16-bit, block align is 2 bytes, and there are 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the whole backing array, header and zeroed samples alike, in one call.
            out.write(b.array());
        }
    }
}
