/*
 * Pairs each constant with an integer code set once and returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerAudioTrackMode {
    NORMAL(0),
    MULTIPLE(1);

    private int value;

    private ZegoMediaPlayerAudioTrackMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
