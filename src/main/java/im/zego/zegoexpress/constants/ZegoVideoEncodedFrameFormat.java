/*
 * Binds each format to an integer code; value() reads it and the static lookup maps a code back.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoEncodedFrameFormat {
    AVCC(0),
    ANNEXB(1);

    private int value;

    private ZegoVideoEncodedFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan over the constants; an unmatched code such as 2 returns null rather than
     * throwing.
     */
    public static ZegoVideoEncodedFrameFormat getZegoVideoEncodedFrameFormat(int value) {
        for (ZegoVideoEncodedFrameFormat item : ZegoVideoEncodedFrameFormat.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
