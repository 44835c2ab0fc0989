/*
 * Checks device state on the engine: mute flags read back after being set, the audio route moves
 * from receiver to speaker, the camera reports a 4.0 zoom ceiling and focus support, and headphone
 * monitor settings reach the native layer as reported calls.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import org.junit.Test;

public class DeviceTest extends EngineTestBase {
    @Test
    public void devicesAndAudioRoute() {
        assertFalse(engine.isMicrophoneMuted());
        engine.muteMicrophone(true);
        engine.muteSpeaker(true);
        assertTrue(engine.isMicrophoneMuted());
        assertTrue(engine.isSpeakerMuted());
        // RECEIVER is the expected route before any change.
        assertEquals(ZegoAudioRoute.RECEIVER, engine.getAudioRouteType());
        engine.setAudioRouteToSpeaker(true);
        assertEquals(ZegoAudioRoute.SPEAKER, engine.getAudioRouteType());
        assertEquals(4.0f, engine.getCameraMaxZoomFactor(), 0);
        assertTrue(engine.isCameraFocusSupported(ZegoPublishChannel.MAIN));
        engine.enableHeadphoneMonitor(true);
        engine.setHeadphoneMonitorVolume(60);
        assertEquals("enableHeadphoneMonitorJni(true)=0", lastReport("enableHeadphoneMonitorJni"));
        assertEquals("setHeadphoneMonitorVolumeJni(60)=0", lastReport("setHeadphoneMonitorVolumeJni"));
    }
}
