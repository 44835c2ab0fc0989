/*
 * Effect modes MAJOR 0 and MINOR 1, read as ints through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoElectronicEffectsMode {
    MAJOR(0),
    MINOR(1);

    private int value;

    private ZegoElectronicEffectsMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
