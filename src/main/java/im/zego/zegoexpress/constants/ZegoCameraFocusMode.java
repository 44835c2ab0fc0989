/*
 * Focus modes AUTO_FOCUS 0 and CONTINUOUS_AUTO_FOCUS 1, converted only toward int via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoCameraFocusMode {
    AUTO_FOCUS(0),
    CONTINUOUS_AUTO_FOCUS(1);

    private int value;

    private ZegoCameraFocusMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
