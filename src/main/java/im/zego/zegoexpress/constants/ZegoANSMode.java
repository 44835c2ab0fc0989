/*
 * Maps SOFT to 0 and AGGRESSIVE to 2; no constant here uses 1.
 */
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    SOFT(0),
    AGGRESSIVE(2);

    private int value;

    private ZegoANSMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
