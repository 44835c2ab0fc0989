/*
 * Gives every engine test a fresh engine made through the public create call, plus two ordered
 * string logs for the tests to assert against. Before each test, an API-called callback is
 * installed that appends each report as funcName(info)=errorCode. The engine is then created with
 * eventLog as its handler, the main looper is drained, and the creation reports are cleared, so a
 * test sees only its own calls. After each test the engine is destroyed, the looper is drained
 * again and the callback is removed. Tests drain the looper with idle() before reading either log,
 * and reportsOf drains it itself.
 */
package im.zego.zegoexpress;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the engine before each test, as a user would, and destroys it afterwards. Events and
 * API-called reports are collected as strings in the order they arrive on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
    /**
     * Replaced before every test by createEngine.
     */
    protected ZegoExpressEngine engine;
    /**
     * Filled only by eventLog. JUnit makes a new instance per test, so the list starts empty, and
     * createEngine does not clear it, unlike reports.
     */
    protected final List<String> events = new ArrayList<>();
    /** "funcName(info)=errorCode" */
    protected final List<String> reports = new ArrayList<>();

    /**
     * Overrides only the room-state, video and screen-capture callbacks the tests check, so any
     * other event goes to the inherited methods and leaves no entry. Each entry folds the
     * arguments into one string, so a whole sequence can be compared with one list equality. For
     * example, onPublisherVideoSizeChanged(360, 640, MAIN) gives "publish size 360x640 MAIN".
     */
    protected final IZegoEventHandler eventLog = new IZegoEventHandler() {
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            events.add("room " + roomID + " " + state + " " + errorCode);
        }
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            events.add("captured first frame " + channel);
        }
        public void onPublisherSendVideoFirstFrame(ZegoPublishChannel channel) {
            events.add("sent first frame " + channel);
        }
        public void onPublisherRenderVideoFirstFrame(ZegoPublishChannel channel) {
            events.add("preview first frame " + channel);
        }
        public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
            events.add("publish size " + width + "x" + height + " " + channel);
        }
        public void onPublisherVideoEncoderChanged(ZegoVideoCodecID from, ZegoVideoCodecID to, ZegoPublishChannel channel) {
            events.add("encoder " + from + "->" + to + " " + channel);
        }
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            events.add("recv first frame " + streamID);
        }
        public void onPlayerSyncRecvVideoFirstFrame(String streamID) {
            events.add("sync first frame " + streamID);
        }
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            events.add("render first frame " + streamID);
        }
        public void onPlayerRenderCameraVideoFirstFrame(String streamID) {
            events.add("camera first frame " + streamID);
        }
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            events.add("play size " + streamID + " " + width + "x" + height);
        }
        public void onPlayerLowFpsWarning(ZegoVideoCodecID codecID, String streamID) {
            events.add("low fps " + codecID + " " + streamID);
        }
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            events.add("camera " + streamID + " " + state);
        }
        public void onScreenCaptureExceptionOccurred(ZegoScreenCaptureExceptionType type) {
            events.add("screen capture " + type);
        }
    };

    @Before
    public void createEngine() {
        // This is installed before createEngine so the create call's own reports are caught and
        // then dropped by the clear below. The lambda receives (errorCode, funcName, info), but
        // the string puts the code last.
        ZegoExpressEngine.setApiCalledCallback((errorCode, funcName, info) ->
                reports.add(funcName + "(" + info + ")=" + errorCode));
        ZegoEngineProfile profile = new ZegoEngineProfile();
        // Only appID and application are set; every other profile field keeps its default.
        profile.appID = 1;
        profile.application = RuntimeEnvironment.getApplication();
        engine = ZegoExpressEngine.createEngine(profile, eventLog);
        // Drains what creation posted to the main looper before the clear, so no creation report
        // can land later in a test's list.
        idle();
        reports.clear();
    }

    @After
    public void destroyEngine() {
        // Null is passed as the callback, and the idle that follows runs what teardown posted
        // while the API callback is still installed.
        ZegoExpressEngine.destroyEngine(null);
        idle();
        // The callback is set through a static method, so it is removed last to stop a later
        // test's engine from writing into this instance's reports.
        ZegoExpressEngine.setApiCalledCallback(null);
    }

    protected static void idle() {
        // Runs the tasks queued on the Robolectric main looper, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ZegoUser user(String userID) {
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        return user;
    }

    /** The reports of one native call, in order. */
    protected List<String> reportsOf(String funcName) {
        // Drains first, so reports posted to the main thread are counted even when the test has
        // not called idle.
        idle();
        List<String> found = new ArrayList<>();
        for (String report : reports) {
            // Matching on funcName plus "(" keeps a prefix from matching a longer name, so
            // reportsOf("setAudioTrack") would not pick "setAudioTrackIndex(1,0)=0".
            if (report.startsWith(funcName + "(")) {
                found.add(report);
            }
        }
        return found;
    }

    protected String lastReport(String funcName) {
        List<String> found = reportsOf(funcName);
        // Returns null when funcName was never reported, and otherwise the newest report, which is
        // the one that matters after repeated calls.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
