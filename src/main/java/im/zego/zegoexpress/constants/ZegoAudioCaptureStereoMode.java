/*
 * Stereo capture modes NONE 0 and ALWAYS 1, exposed via value() with no reverse lookup.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioCaptureStereoMode {
    NONE(0),
    ALWAYS(1);

    private int value;

    private ZegoAudioCaptureStereoMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
