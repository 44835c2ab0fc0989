/*
 * Each constant holds an integer code, exposed only through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoOrientation {
    ORIENTATION_0(0),
    ORIENTATION_90(1);

    private int value;

    private ZegoOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
