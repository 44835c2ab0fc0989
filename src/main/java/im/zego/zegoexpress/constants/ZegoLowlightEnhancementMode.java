/*
 * Each constant holds an integer code set in its constructor and returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoLowlightEnhancementMode {
    OFF(0),
    AUTO(2);

    private int value;

    private ZegoLowlightEnhancementMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
