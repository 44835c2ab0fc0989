/*
 * Record states IDLE 0, RECORDING 1 and SUCCESS 2, convertible in both directions.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    IDLE(0),
    RECORDING(1),
    SUCCESS(2);

    private int value;

    private ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Looks up by exact value; 3 or any other unlisted int returns null, so callers should check
     * for null.
     */
    public static ZegoDataRecordState getZegoDataRecordState(int value) {
        for (ZegoDataRecordState item : ZegoDataRecordState.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
