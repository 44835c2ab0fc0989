/*
 * Channel counts held as ints, UNKNOWN 0, MONO 1 and STEREO 2, with lookup in both directions.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    UNKNOWN(0),
    MONO(1),
    STEREO(2);

    private int value;

    private ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * A linear scan over values(); an unmatched int such as 3 yields null, not UNKNOWN.
     */
    public static ZegoAudioChannel getZegoAudioChannel(int value) {
        for (ZegoAudioChannel item : ZegoAudioChannel.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
