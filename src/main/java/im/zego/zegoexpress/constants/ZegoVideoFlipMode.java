/*
 * Maps flip modes to integer codes both ways, through value() and the static lookup.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFlipMode {
    NONE(0),
    X(1);

    private int value;

    private ZegoVideoFlipMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Walks values() in order; a code such as 2 matches nothing and returns null.
     */
    public static ZegoVideoFlipMode getZegoVideoFlipMode(int value) {
        for (ZegoVideoFlipMode item : ZegoVideoFlipMode.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
