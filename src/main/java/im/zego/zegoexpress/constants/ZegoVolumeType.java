/*
 * Each constant carries a fixed integer code, which value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVolumeType {
    LOCAL(0),
    PUBLISH(1);

    private int value;

    private ZegoVolumeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
