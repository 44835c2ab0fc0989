/*
 * Three view modes, each bound to an integer code that value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT(0),
    ASPECT_FILL(1),
    SCALE_TO_FILL(2);

    private int value;

    private ZegoViewMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
