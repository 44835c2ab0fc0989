/*
 * Tests the engine's custom audio paths by pushing small 16-bit little-endian PCM frames in with
 * sendCustomAudioCapturePCMData and pulling render output with fetchCustomAudioRenderPCMData. Each
 * test then checks sample values, the order of handler callbacks collected in seen, and the
 * native-call reports kept by EngineTestBase. Frames are built with pcm and read back with at, and
 * mono16k is the frame format passed throughout.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.constants.*;
import im.zego.zegoexpress.entity.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CustomAudioTest extends EngineTestBase {
    /**
     * Holds the callback trace in arrival order. Tests compare it as a whole, so an extra or
     * reordered callback fails the assertion.
     */
    private final List<String> seen = new ArrayList<>();
    private final ZegoAudioFrameParam mono16k = new ZegoAudioFrameParam();
    {
        mono16k.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
        mono16k.channel = ZegoAudioChannel.MONO;
    }

    /**
     * Each int is written as a short at byte offset 2*i using absolute puts, so the position stays
     * 0 and the whole buffer remains readable. Values outside the short range wrap, and pcm(1000,
     * 1000) is four bytes.
     */
    private static ByteBuffer pcm(int... samples) {
        ByteBuffer b = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples.length; i++) {
            b.putShort(i * 2, (short) samples[i]);
        }
        return b;
    }

    /**
     * Reads sample i at byte offset 2*i. As a side effect it sets the buffer's order to
     * little-endian, which the processing handler's later putShort calls on the same buffer depend
     * on.
     */
    private static int at(ByteBuffer b, int i) {
        return b.order(ByteOrder.LITTLE_ENDIAN).getShort(i * 2);
    }

    private final IZegoAudioDataHandler observer = new IZegoAudioDataHandler() {
        public void onCapturedAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p) {
            seen.add("captured " + at(data, 0));
        }
        public void onPlaybackAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p) {
            seen.add("playback " + at(data, 0));
        }
    };

    /**
     * Prefills two samples with -1 so that an assertion on 0 proves the engine wrote silence
     * rather than leaving the buffer untouched. The 4 bytes hold two mono samples.
     */
    private ByteBuffer fetch() {
        ByteBuffer out = pcm(-1, -1);
        engine.fetchCustomAudioRenderPCMData(out, 4, mono16k);
        return out;
    }

    @Test
    public void audioMixingAddsHandlerDataScaledByVolume() {
        engine.enableCustomAudioIO(true, new ZegoCustomAudioConfig());
        engine.setAudioMixingHandler(expected -> {
            seen.add("asked " + expected);
            ZegoAudioMixingData d = new ZegoAudioMixingData();
            d.audioData = pcm(100, -100);
            d.audioDataLength = 4;
            return d;
        });
        engine.sendCustomAudioCapturePCMData(pcm(1000, 1000), 4, mono16k);
        // Mixing is still off here, so the handler is not consulted and the sample passes through
        // unchanged.
        assertEquals(1000, at(fetch(), 0));
        engine.enableAudioMixing(true);
        engine.setAudioMixingVolume(50);
        engine.sendCustomAudioCapturePCMData(pcm(1000, 1000), 4, mono16k);
        ByteBuffer out = fetch();
        // At volume 50 the handler data is halved before it is added: 1000 + 100*50/100 = 1050,
        // and 1000 - 50 = 950.
        assertEquals(1050, at(out, 0));
        assertEquals(950, at(out, 1));
        // The handler was asked exactly once, with the frame's byte length, so the earlier send
        // made with mixing off never reached it.
        assertEquals(Arrays.asList("asked 4"), seen);
        // Publish volume 0 removes the mix from the sent frame, so sample 1 is back to 1000.
        engine.setAudioMixingVolume(0, ZegoVolumeType.PUBLISH);
        engine.sendCustomAudioCapturePCMData(pcm(1000, 1000), 4, mono16k);
        assertEquals(1000, at(fetch(), 1));
        engine.setAudioMixingVolume(30, ZegoVolumeType.LOCAL);
        engine.muteLocalAudioMixing(true);
        // The LOCAL volume and the local mute are checked only through their reports, where LOCAL
        // appears as type 0.
        assertEquals("setAudioMixingVolumeJniWithType(30,0)=0", lastReport("setAudioMixingVolumeJniWithType"));
        assertEquals("muteLocalAudioMixingJni(true)=0", lastReport("muteLocalAudioMixingJni"));
    }

    @Test
    public void customAudioSendsPcmAndAacAndFetchesRenderPcm() {
        engine.enableCustomAudioIO(true, new ZegoCustomAudioConfig(), ZegoPublishChannel.AUX);
        // The trailing 1 in the report is the AUX channel.
        assertEquals("enableCustomAudioIOJni(true,1,1)=0", lastReport("enableCustomAudioIOJni"));
        // Before any capture, fetch returns silence, which overwrites the -1 prefill.
        assertEquals(0, at(fetch(), 1));
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            public void onAlignedAudioAuxData(ByteBuffer data, int length, ZegoAudioFrameParam p) {
                seen.add("aux " + at(data, 0) + " " + length + " " + p.sampleRate + " " + p.channel);
            }
            public void onBeforeAudioPrepAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p) {
                seen.add("prep " + at(data, 0));
            }
        });
        engine.enableAlignedAudioAuxData(true, mono16k);
        engine.enableBeforeAudioPrepAudioData(true, mono16k);
        engine.sendCustomAudioCapturePCMData(pcm(5, 6), 4, mono16k, ZegoPublishChannel.AUX);
        ByteBuffer out = fetch();
        assertEquals(5, at(out, 0));
        assertEquals(6, at(out, 1));
        // Pre-processing data is delivered before aligned aux data, and the aux callback receives
        // the frame's byte length and format.
        assertEquals(Arrays.asList("prep 5", "aux 5 4 ZEGO_AUDIO_SAMPLE_RATE_16K MONO"), seen);
        // AAC is checked only through its report: 6, 2, 123 and 1024 pass through unchanged, the
        // 16K rate shows as 16000, mono as 1 and AUX as 1.
        engine.sendCustomAudioCaptureAACData(pcm(1, 2, 3), 6, 2, 123L, 1024, mono16k, ZegoPublishChannel.AUX);
        assertEquals("sendCustomAudioCaptureAACDataJni(object,6,2,123,1024,16000,1,1)=0",
                lastReport("sendCustomAudioCaptureAACDataJni"));
    }

    @Test
    public void observerBitMaskSelectsCapturedOrPlaybackData() {
        engine.setAudioDataHandler(observer);
        engine.startAudioDataObserver(ZegoAudioDataCallbackBitMask.CAPTURED.value(), mono16k);
        engine.sendCustomAudioCapturePCMData(pcm(1, 0), 4, mono16k);
        fetch();
        // Starting the observer again replaces the mask instead of adding to it, so this frame is
        // reported only as playback. After the stop call, the third frame is not reported at all.
        engine.startAudioDataObserver(ZegoAudioDataCallbackBitMask.PLAYBACK.value(), mono16k);
        engine.sendCustomAudioCapturePCMData(pcm(2, 0), 4, mono16k);
        fetch();
        engine.stopAudioDataObserver();
        engine.sendCustomAudioCapturePCMData(pcm(3, 0), 4, mono16k);
        fetch();
        assertEquals(Arrays.asList("captured 1", "playback 2"), seen);
    }

    @Test
    public void processingHandlerChangesReachTheObserver() {
        engine.setAudioDataHandler(observer);
        engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            public void onProcessCapturedAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p, double ts) {
                data.putShort(0, (short) (at(data, 0) + 1));
            }
            public void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int length, ZegoAudioFrameParam p, double ts) {
                data.putShort(0, (short) (at(data, 0) + 10));
            }
            public void onProcessRemoteAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p, String streamID, double ts) {
                seen.add("remote " + streamID);
                data.putShort(0, (short) (at(data, 0) + 100));
            }
            public void onProcessPlaybackAudioData(ByteBuffer data, int length, ZegoAudioFrameParam p, double ts) {
                data.putShort(0, (short) (at(data, 0) + 1000));
            }
        });
        ZegoCustomAudioProcessConfig config = new ZegoCustomAudioProcessConfig();
        engine.enableCustomAudioCaptureProcessing(true, config);
        engine.enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(true, config);
        engine.enableCustomAudioRemoteProcessing(true, config);
        engine.enableCustomAudioPlaybackProcessing(true, config);
        engine.startPlayingStream("s1");
        engine.startPlayingStream("s2");
        // Mask 3 is expected to select both captured and playback data, as the expected trace
        // holds both kinds.
        engine.startAudioDataObserver(3, mono16k);
        engine.sendCustomAudioCapturePCMData(pcm(0, 0), 4, mono16k);
        fetch();
        // Captured sample 0 gains 1, then 10 after the headphone-monitor step, giving 11. Playback
        // then adds 100 for each of the two remote streams and 1000 at the end: 11 + 200 + 1000 =
        // 1211.
        assertEquals(Arrays.asList("captured 11", "remote s1", "remote s2", "playback 1211"), seen);
    }

    @Test
    public void nullConfigParamAndChannelFallBack() {
        engine.enableCustomAudioIO(true, null, null);
        engine.sendCustomAudioCapturePCMData(pcm(0, 0), 4, null, null);
        engine.enableCustomAudioCaptureProcessing(true, null);
        engine.startAudioDataObserver(1, null);
        idle();
        // Each null shows up as 0 in the reports, and a null channel reports 0 where AUX reported
        // 1.
        assertEquals(Arrays.asList("enableCustomAudioIOJni(true,1,0)=0", "sendCustomAudioCapturePCMDataJni(object,4,0,0,0)=0",
                "enableCustomAudioCaptureProcessingJni(true,0,0,0)=0", "startAudioDataObserver(1,0,0)=0"), reports);
    }

    @Test
    public void recordingHoldsExactlyTheFramesSentWhileRecording() throws Exception {
        File file = File.createTempFile("record", ".pcm");
        file.deleteOnExit();
        engine.setDataRecordEventHandler((state, error, config, channel) ->
                seen.add(state + " " + error + " " + config.filePath + " " + channel));
        // This frame is sent before recording starts, so it must be absent from the file.
        engine.sendCustomAudioCapturePCMData(pcm(1, 1), 4, mono16k);
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = file.getPath();
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
        engine.sendCustomAudioCapturePCMData(pcm(2, 3), 4, mono16k);
        engine.sendCustomAudioCapturePCMData(pcm(4, 5), 4, mono16k);
        engine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
        engine.sendCustomAudioCapturePCMData(pcm(6, 6), 4, mono16k);
        idle();
        assertEquals(Arrays.asList("RECORDING 0 " + file + " MAIN", "SUCCESS 0 " + file + " MAIN"), seen);
        // The file must hold exactly the two frames sent between start and stop, samples 2, 3, 4
        // and 5 as eight little-endian bytes. ByteBuffer.equals compares only the remaining bytes,
        // so pcm's position of 0 matters here.
        assertEquals(pcm(2, 3, 4, 5), ByteBuffer.wrap(Files.readAllBytes(file.toPath())));

        seen.clear();
        // A path under the temp file cannot be created because that file is a regular file.
        // Recording is therefore expected to go straight to IDLE with error 1007, and the null
        // channel is expected to default to MAIN.
        config.filePath = new File(file, "x.pcm").getPath();
        engine.startRecordingCapturedData(config, null);
        idle();
        assertEquals(Arrays.asList("IDLE 1007 " + config.filePath + " MAIN"), seen);
    }
}
