/*
 * A single constant with integer code 0, returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoTransparentMessageType {
    NORMAL(0);

    private int value;

    private ZegoTransparentMessageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
