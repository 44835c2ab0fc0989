/*
 * Each constant carries a fixed integer code, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoResourceType {
    CDN(0),
    RTC(1);

    private int value;

    private ZegoResourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
