/*
 * Pairs each mode with a fixed integer code that callers read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoTransparentMessageMode {
    ONLY_CLIENT(0),
    ONLY_SERVER(1);

    private int value;

    private ZegoTransparentMessageMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
