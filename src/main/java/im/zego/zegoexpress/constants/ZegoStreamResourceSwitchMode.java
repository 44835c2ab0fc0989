/*
 * Each constant carries a fixed integer code, which callers read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceSwitchMode {
    DEFAULT(0),
    NEVER(3);

    private int value;

    private ZegoStreamResourceSwitchMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
