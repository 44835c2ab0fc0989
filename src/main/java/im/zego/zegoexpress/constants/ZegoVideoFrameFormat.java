/*
 * Binds each frame format to an integer code; value() returns it and the lookup converts a code
 * back.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN(0),
    I420(1),
    NV21(3);

    private int value;

    private ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan; only 0, 1 and 3 match, so a code such as 2 returns null.
     */
    public static ZegoVideoFrameFormat getZegoVideoFrameFormat(int value) {
        for (ZegoVideoFrameFormat item : ZegoVideoFrameFormat.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
