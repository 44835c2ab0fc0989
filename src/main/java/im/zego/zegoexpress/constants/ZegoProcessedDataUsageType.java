/*
 * Binds each constant to an integer code that callers read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoProcessedDataUsageType {
    PREVIEW(0),
    BOTH(2);

    private int value;

    private ZegoProcessedDataUsageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
