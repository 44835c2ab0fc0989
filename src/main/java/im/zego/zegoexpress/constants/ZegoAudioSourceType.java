/*
 * CUSTOM 1 and MEDIA_PLAYER 2 expose their ints via value(); no constant uses 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    CUSTOM(1),
    MEDIA_PLAYER(2);

    private int value;

    private ZegoAudioSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
