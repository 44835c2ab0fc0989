/*
 * A single constant, AUDIO, carrying the int 0 through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoDumpDataType {
    AUDIO(0);

    private int value;

    private ZegoDumpDataType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
