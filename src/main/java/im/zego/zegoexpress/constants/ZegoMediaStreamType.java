/*
 * Each constant carries a fixed integer code, which value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaStreamType {
    AUDIO(0),
    AUDIO_VIDEO(2);

    private int value;

    private ZegoMediaStreamType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
