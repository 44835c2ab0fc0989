/*
 * Gives each constant an integer code that value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceType {
    DEFAULT(0),
    CDN(1);

    private int value;

    private ZegoStreamResourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
