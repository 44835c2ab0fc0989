/*
 * Pairs each constant with an int through value(): AGGRESSIVE 0, MEDIUM 1.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    AGGRESSIVE(0),
    MEDIUM(1);

    private int value;

    private ZegoAECMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
