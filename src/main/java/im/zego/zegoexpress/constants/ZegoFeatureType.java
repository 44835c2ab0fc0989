/*
 * Feature kinds AUDIO 0, VIDEO 1 and AI_VOICE_CHANGER 2, exposed via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoFeatureType {
    AUDIO(0),
    VIDEO(1),
    AI_VOICE_CHANGER(2);

    private int value;

    private ZegoFeatureType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
