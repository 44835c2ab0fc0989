/*
 * Gives each constant a fixed integer code, which value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoLiveAudioEffectMode {
    NONE(0),
    PUBLISH(2);

    private int value;

    private ZegoLiveAudioEffectMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
