/*
 * Each constant carries a fixed integer code, exposed only through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerAudioChannel {
    LEFT(0),
    ALL(2);

    private int value;

    private ZegoMediaPlayerAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
