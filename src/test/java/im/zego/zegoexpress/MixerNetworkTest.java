/*
 * Checks that mixer, auto-mixer, CDN and network-diagnostic calls each give result 0 to their own
 * callbacks in call order, and that the API-called reports carry the expected arguments. Results
 * are logged into res as a label and a code, and each test drains the main looper before
 * comparing.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoDumpDataConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MixerNetworkTest extends EngineTestBase {
    private final List<String> res = new ArrayList<>();

    @Test
    public void mixerAndAutoMixerResults() {
        ZegoMixerTask task = new ZegoMixerTask();
        task.taskID = "t1";
        // The plain mixer task is started before any room login, while the auto-mixer task names
        // r1 and is started only after logging in to r1.
        engine.startMixerTask(task, (e, data) -> res.add("start " + e));
        engine.stopMixerTask(task, e -> res.add("stop " + e));
        engine.loginRoom("r1", user("u1"));
        ZegoAutoMixerTask auto = new ZegoAutoMixerTask();
        auto.taskID = "a1";
        auto.roomID = "r1";
        engine.startAutoMixerTask(auto, (e, data) -> res.add("auto start " + e));
        engine.stopAutoMixerTask(auto, e -> res.add("auto stop " + e));
        idle();
        assertEquals(Arrays.asList("start 0", "stop 0", "auto start 0", "auto stop 0"), res);
    }

    @Test
    public void outputWithoutOwnBitrateTakesTheTasks() {
        ZegoMixerTask task = new ZegoMixerTask();
        task.taskID = "t1";
        // The task's bitrate of 3000 covers outputs that set none. Output a takes it and output b
        // keeps its own 800, giving "a:3000 b:800".
        task.videoConfig.bitrate = 3000;
        task.outputList.add(new ZegoMixerOutput("a"));
        ZegoMixerOutput own = new ZegoMixerOutput("b");
        own.videoConfig.bitrate = 800;
        task.outputList.add(own);
        // The callback is null here, and only the report is checked.
        engine.startMixerTask(task, null);
        assertEquals("startMixerJni({taskID:t1 outputs:[a:3000 b:800]})=0", lastReport("startMixerJni"));
    }

    @Test
    public void cdnUrlResults() {
        engine.addPublishCdnUrl("s1", "rtmp://cdn/s1", e -> res.add("add " + e));
        engine.removePublishCdnUrl("s1", "rtmp://cdn/s1", e -> res.add("remove " + e));
        idle();
        assertEquals(Arrays.asList("add 0", "remove 0"), res);
        // Both callbacks give 0, and the add report carries the stream ID and the URL.
        assertEquals("addPublishCdnUrlJni(s1,rtmp://cdn/s1,0)=0", lastReport("addPublishCdnUrlJni"));
    }

    @Test
    public void networkAndDiagnostics() {
        engine.testNetworkConnectivity(e -> res.add("connectivity " + e));
        engine.startNetworkProbe(new ZegoNetworkProbeConfig(), e -> res.add("probe " + e));
        engine.uploadLog(e -> res.add("log " + e));
        // The speed-test, log-submit, dump-data and debug-assistant calls take no callbacks, so
        // they show up only in reports.
        engine.startNetworkSpeedTest(new ZegoNetworkSpeedTestConfig());
        engine.stopNetworkSpeedTest();
        ZegoExpressEngine.submitLog();
        engine.startDumpData(new ZegoDumpDataConfig());
        engine.stopDumpData();
        engine.uploadDumpData();
        engine.removeDumpData();
        engine.enableDebugAssistant(true);
        // The network time must be within 5 s of the local clock.
        assertTrue(Math.abs(engine.getNetworkTimeInfo().timestamp - System.currentTimeMillis()) < 5000);
        idle();
        assertEquals(Arrays.asList("connectivity 0", "probe 0", "log 0"), res);
        // Reports follow call order, and submitLog is logged as a second uploadLogJni.
        assertEquals(Arrays.asList("testNetworkConnectivityJni()=0", "startNetworkProbeJni(object)=0", "uploadLogJni()=0",
                "startNetworkSpeedTest(object,3000)=0", "stopNetworkSpeedTest()=0", "uploadLogJni()=0",
                "startDumpDataJni(0)=0", "stopDumpDataJni()=0", "uploadDumpDataJni()=0", "removeDumpDataJni()=0",
                "enableDebugAssistant(true)=0"), reports);
    }
}
