/*
 * Binds each constant to an integer code that callers read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaDataPublisherMode {
    BOTH_VIDEO_AND_AUDIO(0),
    ONLY_VIDEO(1);

    private int value;

    private ZegoMediaDataPublisherMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
