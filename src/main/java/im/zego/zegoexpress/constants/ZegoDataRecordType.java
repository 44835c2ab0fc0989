/*
 * Record types DEFAULT 0 and ONLY_AUDIO 1, with conversion in both directions.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT(0),
    ONLY_AUDIO(1);

    private int value;

    private ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Loops through values() for a match and returns null when the int, say 2, has none.
     */
    public static ZegoDataRecordType getZegoDataRecordType(int value) {
        for (ZegoDataRecordType item : ZegoDataRecordType.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
