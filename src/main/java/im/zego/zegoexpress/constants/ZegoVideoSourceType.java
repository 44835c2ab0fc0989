/*
 * Each constant holds an integer code, set once and read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoSourceType {
    CAMERA(1),
    CUSTOM(2);

    private int value;

    private ZegoVideoSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
