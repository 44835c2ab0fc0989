/*
 * Tests engine creation, destruction and settings made before creation, using the engine, event
 * log and report list from EngineTestBase. It checks that destroy clears the singleton at once
 * while its callback arrives later, and that static settings made with no engine are reported to
 * the native layer. It also checks that a profile without an application is rejected, that a
 * second event handler is refused, and that a media player from a destroyed engine stops
 * answering.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoGeoFenceType;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EngineLifecycleTest extends EngineTestBase {

    /**
     * Builds a minimal valid profile, which one test makes invalid by clearing the application.
     */
    private static ZegoEngineProfile profile() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1;
        profile.application = RuntimeEnvironment.getApplication();
        return profile;
    }

    @Test
    public void engineAnswersAndDestroys() {
        assertSame(engine, ZegoExpressEngine.getEngine());
        assertEquals("3.14.5.38154", ZegoExpressEngine.getVersion());
        assertTrue(ZegoExpressEngine.isFeatureSupported(ZegoFeatureType.VIDEO));
        assertEquals("{\"params\":\"ping\"}", engine.callExperimentalAPI("ping"));

        ZegoExpressEngine.destroyEngine(() -> events.add("destroyed"));
        assertNull(ZegoExpressEngine.getEngine());
        idle();
        // getEngine is already null when destroyEngine returns, but the callback shows up only
        // after idle.
        assertEquals(List.of("destroyed"), events);

        ZegoExpressEngine.destroyEngine(() -> events.add("no engine"));
        // With no engine the callback still runs, and without idle, so it runs synchronously.
        assertEquals(List.of("destroyed", "no engine"), events);
    }

    @Test
    public void settingsBeforeCreationReachTheEngine() {
        ZegoExpressEngine.destroyEngine(null);
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put("k", "v");
        config.logConfig.logPath = "/tmp/zlog";
        config.logConfig.logSize = 1024;
        config.logConfig.logCount = 2;
        ZegoExpressEngine.setEngineConfig(config);
        ZegoExpressEngine.setLicense("lic");
        ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);
        ZegoExpressEngine.setGeoFence(ZegoGeoFenceType.INCLUDE, List.of(2, 3));
        // The advanced config map is reported as "k=v;" and the geofence list as "[2 3]".
        assertEquals("setEngineInitConfigToJni(object,/tmp/zlog,1024,2,k=v;)=0",
                lastReport("setEngineInitConfigToJni"));
        assertEquals("setLicenseToJni(lic)=0", lastReport("setLicenseToJni"));
        assertEquals("setRoomModeJni(1)=0", lastReport("setRoomModeJni"));
        assertEquals("setGeoFenceJni(1,[2 3])=0", lastReport("setGeoFenceJni"));

        ZegoEngineProfile noApp = profile();
        noApp.application = null;
        // Creation throws and leaves no engine behind, and a valid profile right after still
        // succeeds.
        assertThrows(RuntimeException.class, () -> ZegoExpressEngine.createEngine(noApp, eventLog));
        assertNull(ZegoExpressEngine.getEngine());
        assertNotNull(ZegoExpressEngine.createEngine(profile(), eventLog));
    }

    @Test
    public void secondEventHandlerIsRefused() {
        engine.setEventHandler(new IZegoEventHandler() {});
        // The second setEventHandler returns 1000008, and room events keep reaching the handler
        // that fills events.
        assertEquals(List.of("setEventHandler()=1000008"), reportsOf("setEventHandler"));
        engine.loginRoom("r", user("u"));
        idle();
        assertEquals(List.of("room r CONNECTED 0"), events);
    }

    @Test
    public void playerOfDestroyedEngineIsNotRegistered() {
        ZegoMediaPlayer old = engine.createMediaPlayer();
        ZegoExpressEngine.destroyEngine(null);
        engine = ZegoExpressEngine.createEngine(profile(), null);
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.loadResourceFromMediaData(new byte[8], 0, null);
        player.start();
        // The new engine's player leaves NO_PLAY after loading eight bytes of media data, while
        // the old player reports NO_PLAY and a duration of -1.
        assertNotEquals(ZegoMediaPlayerState.NO_PLAY, player.getCurrentState());
        assertEquals(0, player.getTotalDuration());
        assertEquals(ZegoMediaPlayerState.NO_PLAY, old.getCurrentState());
        assertEquals(-1, old.getTotalDuration());
    }
}
