/*
 * Pairs each preset with an integer code that value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoReverbPreset {
    NONE(0),
    SOFT_ROOM(1);

    private int value;

    private ZegoReverbPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
