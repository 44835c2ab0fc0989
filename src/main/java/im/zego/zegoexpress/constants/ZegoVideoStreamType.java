/*
 * Gives each constant a fixed integer code, exposed only through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoStreamType {
    DEFAULT(0),
    SMALL(1);

    private int value;

    private ZegoVideoStreamType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
