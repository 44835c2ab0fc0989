/*
 * Route constants SPEAKER 0 and RECEIVER 1, with int conversion in both directions.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioRoute {
    SPEAKER(0),
    RECEIVER(1);

    private int value;

    private ZegoAudioRoute(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Returns the first constant whose value equals the argument, or null when none does, for
     * example for 5.
     */
    public static ZegoAudioRoute getZegoAudioRoute(int value) {
        for (ZegoAudioRoute item : ZegoAudioRoute.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
