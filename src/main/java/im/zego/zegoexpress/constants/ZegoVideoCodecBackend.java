/*
 * A single constant, ANY, whose code value() returns as 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecBackend {
    ANY(0);

    private int value;

    private ZegoVideoCodecBackend(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
