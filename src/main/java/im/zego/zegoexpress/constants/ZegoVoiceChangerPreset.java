/*
 * Pairs each preset with an integer code, read back through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoVoiceChangerPreset {
    NONE(0),
    MEN_TO_CHILD(1);

    private int value;

    private ZegoVoiceChangerPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
