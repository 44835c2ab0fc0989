/*
 * Device modes COMMUNICATION 1 and GENERAL 3, exposed as ints via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    COMMUNICATION(1),
    GENERAL(3);

    private int value;

    private ZegoAudioDeviceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
