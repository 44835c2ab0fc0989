/*
 * Static native functions for media data publishers, addressed by the integer index that
 * createMediaDataPublisher returns; ZegoMediaDataInternalImpl keeps that index per object and
 * passes it to every other function here.
 */
package im.zego.zegoexpress.internal;

public final class ZegoMediaDataJniApi {
    /**
     * The return value is the new publisher index, or negative on failure.
     */
    public static native int createMediaDataPublisher(int mode, int channel);

    public static native void addMediaFilePath(int index, String path, boolean is_clear);

    public static native void reset(int index);

    public static native void setVideoSendDelayTime(int index, int delay_time);

    public static native void seekTo(int index, long millisecond);

    public static native long getTotalDuration(int index);

    public static native long getCurrentDuration(int index);

    /**
     * Called by ZegoMediaDataInternalImpl under its class lock, just before the Java map entry for
     * this index is removed.
     */
    public static native void destroyMediaDataPublisher(int index);
}
