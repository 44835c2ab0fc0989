/*
 * Drives the engine's screen-capture calls and checks two separate outputs: the report each call
 * leaves right away, and the events raised when the capture module's error callback fires. The
 * second test calls every error-callback method through the engine itself, used as the proxy's
 * invocation handler, to fix how module error names map to engine error types.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;

import im.zego.internal.screencapture.IZegoScreenCaptureErrorCallback;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class ScreenCaptureTest extends EngineTestBase {
    private void assertEvents(String expected) {
        idle();
        // Stripping the shared prefix leaves only the error name, so "screen capture
        // ALREADY_STARTED" is compared as "ALREADY_STARTED".
        assertEquals(expected, String.join(",", events).replace("screen capture ", ""));
    }

    @Test
    public void captureReportsAndErrors() {
        engine.startScreenCapture();
        engine.startScreenCapture(new ZegoScreenCaptureConfig());
        engine.updateScreenCaptureConfig(new ZegoScreenCaptureConfig());
        engine.stopScreenCapture();
        engine.stopScreenCapture();
        // Only the repeated start and the second stop raise errors; the update runs while
        // capturing, so it stays silent.
        assertEvents("ALREADY_STARTED,NOT_START_CAPTURE");
        reports.removeIf(report -> report.startsWith("logNotice"));
        // All five calls report 0, including the two that failed, because those failures show up
        // only as the events above.
        assertEquals("startScreenCapture()=0,startScreenCapture()=0,updateScreenCaptureConfig()=0,"
                + "stopScreenCapture()=0,stopScreenCapture()=0", String.join(",", reports));
    }

    @Test
    public void errorNamesMapToTypes() throws Throwable {
        Method[] methods = IZegoScreenCaptureErrorCallback.class.getMethods();
        // getMethods has no fixed order, so sorting by name keeps the expected event list stable.
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        InvocationHandler handler = (InvocationHandler) engine;
        for (Method method : methods) {
            handler.invoke(null, method, null);
        }
        // A method outside the callback interface falls through to UNKNOWN.
        handler.invoke(null, Object.class.getMethod("toString"), null);
        assertEvents("AUDIO_CREATE_FAILED,AUDIO_CREATE_FAILED,AUDIO_CREATE_FAILED,AUDIO_NOT_SUPPORTED,ALREADY_STARTED,"
                + "FOREGROUND_SERVICE_FAILED,MEDIA_PROJECTION_PERMISSION_DENIED,NOT_START_CAPTURE,SYSTEM_ERROR,"
                + "SOURCE_NOT_SPECIFIED,VIDEO_NOT_SUPPORTED,UNKNOWN");
    }
}
