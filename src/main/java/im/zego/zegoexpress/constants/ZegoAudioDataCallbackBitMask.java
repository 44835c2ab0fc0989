/*
 * Bit flags CAPTURED 1 and PLAYBACK 2, so OR-ing both values gives 3.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioDataCallbackBitMask {
    CAPTURED(1),
    PLAYBACK(2);

    private int value;

    private ZegoAudioDataCallbackBitMask(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
