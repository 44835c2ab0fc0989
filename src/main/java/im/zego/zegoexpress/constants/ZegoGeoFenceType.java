/*
 * INCLUDE 1 and EXCLUDE 2 map to ints via value(); no constant uses 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoGeoFenceType {
    INCLUDE(1),
    EXCLUDE(2);

    private int value;

    private ZegoGeoFenceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
