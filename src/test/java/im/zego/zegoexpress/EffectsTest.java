/*
 * Checks that audio processing, effects, monitor and video/audio source calls reach the native
 * layer with the expected arguments. Each test makes a run of calls, then compares every report,
 * in order, as one space-joined string, so defaults filled in by overloads become visible.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;

import im.zego.zegoexpress.constants.*;
import im.zego.zegoexpress.entity.*;

import org.junit.Test;

public class EffectsTest extends EngineTestBase {
    /**
     * Removes each "Jni" and each "=0", so a call that returned a nonzero code keeps its "=code"
     * suffix and fails the match.
     */
    private void assertReports(String expected) {
        idle();
        assertEquals(expected, String.join(" ", reports).replaceAll("Jni|=0", ""));
    }

    @Test
    public void audioProcessingAndEffects() {
        engine.enableAEC(true);
        engine.setANSMode(ZegoANSMode.AGGRESSIVE);
        engine.enableSpeechEnhance(true, 7);
        ZegoVoiceChangerParam voice = new ZegoVoiceChangerParam();
        voice.pitch = 2.5f;
        engine.setVoiceChangerParam(voice);
        ZegoReverbAdvancedParam reverb = new ZegoReverbAdvancedParam();
        reverb.wetOnly = true;
        reverb.stereoWidth = 9;
        engine.setReverbAdvancedParam(reverb);
        engine.setAudioEqualizerGain(3, -1.5f);
        engine.enableVirtualStereo(true, 90);
        engine.setElectronicEffects(true, ZegoElectronicEffectsMode.MINOR, 4);
        engine.enableMixEnginePlayout(true);
        // Only the fields set on the parameter objects are non-zero in the reports: pitch 2.5, and
        // wetOnly true with stereo width 9 as the last reverb value.
        assertReports("enableAEC(true) setANSMode(2) enableSpeechEnhance(true,7)"
                + " setVoiceChangerParam(2.5) setReverbAdvancedParam(0,0,0,true,0,0,0,0,0,9)"
                + " setAudioEqualizerGain(3,-1.5) enableVirtualStereo(true,90) setElectronicEffects(true,1,4)"
                + " enableMixEnginePlayout(true)");
    }

    @Test
    public void monitorIntervals() {
        ZegoSoundLevelConfig config = new ZegoSoundLevelConfig();
        config.millisecond = 200;
        config.enableVAD = true;
        engine.startSoundLevelMonitor();
        engine.startSoundLevelMonitor(500);
        engine.startSoundLevelMonitor(config);
        engine.stopSoundLevelMonitor();
        engine.startAudioSpectrumMonitor();
        engine.startPerformanceMonitor(2000);
        engine.startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CUSTOM_PROCESSED);
        engine.startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CAPTURED, 500);
        // The overloads fill in defaults: no argument gives 100 ms without VAD, and the config
        // passes 200 with VAD on. The spectrum monitor reports under the frequency spectrum name
        // at 100, and the VAD monitor without an interval uses 3000.
        assertReports("startSoundLevelMonitor(100,false) startSoundLevelMonitor(500,false)"
                + " startSoundLevelMonitor(200,true) stopSoundLevelMonitor() startFrequencySpectrumMonitor(100)"
                + " startPerformanceMonitor(2000) startAudioVADStableStateMonitor(1,3000)"
                + " startAudioVADStableStateMonitor(0,500)");
    }

    @Test
    public void videoEffectsAndSources() {
        ZegoPublishChannel aux = ZegoPublishChannel.AUX;
        engine.enableBeautify(3);
        engine.setBeautifyOption(new ZegoBeautifyOption(), aux);
        engine.setEffectsBeautyParam(new ZegoEffectsBeautyParam());
        engine.setLowlightEnhancement(ZegoLowlightEnhancementMode.AUTO, aux);
        engine.enableColorEnhancement(true, new ZegoColorEnhancementParams(), aux);
        engine.enableVideoObjectSegmentation(true, ZegoObjectSegmentationType.GREEN_SCREEN_BACKGROUND, aux);
        engine.enableVideoObjectSegmentation(false, new ZegoObjectSegmentationConfig(), aux);
        engine.enableAlphaChannelVideoEncoder(true, ZegoAlphaLayoutType.LEFT, aux);
        ZegoVideoSourceType camera = ZegoVideoSourceType.CAMERA;
        // The sum is 0 when every source setter returns 0.
        assertEquals(0, engine.setVideoSource(camera) + engine.setVideoSource(camera, 2)
                + engine.setVideoSource(camera, aux)
                + engine.setAudioSource(ZegoAudioSourceType.CUSTOM)
                + engine.setAudioSource(ZegoAudioSourceType.MEDIA_PLAYER, aux)
                + engine.setAudioSource(ZegoAudioSourceType.CUSTOM, new ZegoAudioSourceMixConfig()));
        // enableBeautify reports a 0 channel, and the config overload of object segmentation
        // reports under a separate WithConfig name. setVideoSource without an index or channel
        // reports 0 for both.
        assertReports("enableBeautify(3,0) setBeautifyOption(object,1) setEffectsBeautyParam(object)"
                + " setLowlightEnhancement(2,1) enableColorEnhancement(true,object,1)"
                + " enableVideoObjectSegmentation(true,1,1) enableVideoObjectSegmentationWithConfig(false,object,1)"
                + " enableAlphaChannelVideoEncoder(true,1,1) setVideoSource(1,0,0) setVideoSource(1,2,0)"
                + " setVideoSource(1,0,1) setAudioSource(1,0) setAudioSource(2,1) setAudioSourceWithConfig(1,object)");
    }
}
