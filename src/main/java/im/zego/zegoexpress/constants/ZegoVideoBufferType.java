/*
 * Each constant carries a fixed integer code, exposed through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA(1),
    ENCODED_DATA(5);

    private int value;

    private ZegoVideoBufferType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
