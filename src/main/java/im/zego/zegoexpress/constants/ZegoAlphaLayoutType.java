/*
 * Wraps layout ints, NONE 0 and LEFT 1, read through value(); this enum has no reverse lookup.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAlphaLayoutType {
    NONE(0),
    LEFT(1);

    private int value;

    private ZegoAlphaLayoutType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
