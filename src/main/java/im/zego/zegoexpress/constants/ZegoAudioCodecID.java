/*
 * Codec IDs DEFAULT 0 and NORMAL 1, convertible to and from int.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT(0),
    NORMAL(1);

    private int value;

    private ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans every constant for an equal value; an unmatched int such as 2 returns null.
     */
    public static ZegoAudioCodecID getZegoAudioCodecID(int value) {
        for (ZegoAudioCodecID item : ZegoAudioCodecID.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
