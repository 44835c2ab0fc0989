/*
 * Maps codec constants to integer codes both ways, through value() and the static lookup.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT(0),
    H265(3),
    UNKNOWN(100);

    private int value;

    private ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans values(); only 0, 3 and 100 match, so a code such as 1 returns null.
     */
    public static ZegoVideoCodecID getZegoVideoCodecID(int value) {
        for (ZegoVideoCodecID item : ZegoVideoCodecID.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
