package im.zego.internal.screencapture;

/**
 * Stand-in for the screen-capture module's error callback, which the engine looks up by name
 * and implements through a proxy. One method per error the module reports.
 */
public interface IZegoScreenCaptureErrorCallback {
    void ERROR_FOREGROUND_SERVICE();

    void ERROR_MEDIA_PROJECTION_PERMISSION_DENIED();

    void ERROR_VIDEO_SYSTEM_NOT_SUPPORTED();

    void ERROR_VIDEO_EXTERNAL_FACTORY();

    void ERROR_AUDIO_SYSTEM_NOT_SUPPORTED();

    void ERROR_AUDIO_CREATED_READ_BUFFER();

    void ERROR_AUDIO_RECORD_PERMISSION_DENIED();

    void ERROR_AUDIO_RECORD_BUILD();

    void ERROR_NOT_START_CAPTURE();

    void ERROR_CAPTURE_START_REPEATED();

    void ERROR_SYSTEM_EXCEPTION();
}
