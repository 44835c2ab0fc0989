/*
 * Maps channels to integer codes both ways: value() gives the code, and the lookup finds the
 * constant for a code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1);

    private int value;

    private ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan; a code such as 2 matches no constant and returns null, so callers must handle
     * null.
     */
    public static ZegoPublishChannel getZegoPublishChannel(int value) {
        for (ZegoPublishChannel item : ZegoPublishChannel.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
