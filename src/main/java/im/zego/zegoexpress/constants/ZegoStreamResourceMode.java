/*
 * Pairs each mode with an integer code set once and returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT(0),
    ONLY_RTC(3);

    private int value;

    private ZegoStreamResourceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
