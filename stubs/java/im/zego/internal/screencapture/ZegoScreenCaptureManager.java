package im.zego.internal.screencapture;

import android.content.Context;

/**
 * Plain stand-in for the screen-capture module that the engine looks up by name. It stands in for
 * a device: it captures nothing and only keeps whether capture runs, reporting a repeated start
 * and an update or stop while not capturing through the error callback.
 */
public final class ZegoScreenCaptureManager {
    private static IZegoScreenCaptureErrorCallback errorCallback;
    private static boolean capturing = false;

    public static synchronized void setEventHandler(IZegoScreenCaptureErrorCallback callback) {
        errorCallback = callback;
    }

    public static synchronized void startScreenCapture(Context context, Boolean captureVideo, Boolean captureAudio,
                                                       Integer sampleRate, Integer channels) {
        if (capturing) {
            errorCallback.ERROR_CAPTURE_START_REPEATED();
            return;
        }
        capturing = true;
    }

    public static synchronized void updateScreenCaptureConfig(Boolean captureVideo, Boolean captureAudio,
                                                              Integer sampleRate, Integer channels) {
        if (!capturing) {
            errorCallback.ERROR_NOT_START_CAPTURE();
        }
    }

    public static synchronized void stopScreenCapture() {
        if (!capturing) {
            if (errorCallback != null) {
                errorCallback.ERROR_NOT_START_CAPTURE();
            }
            return;
        }
        capturing = false;
    }
}
