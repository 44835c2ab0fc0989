/*
 * Gives each constant a fixed integer code, which value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoOrientationMode {
    CUSTOM(0),
    ADAPTION(1);

    private int value;

    private ZegoOrientationMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
