/*
 * Three constants, each with an integer code set once and returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoResourceLoadType {
    FILE_PATH(0),
    MEMORY(1),
    RESOURCE_ID(2);

    private int value;

    private ZegoResourceLoadType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
