/*
 * INPUT maps to 0 and OUTPUT to 1 through value(), with no reverse lookup.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceType {
    INPUT(0),
    OUTPUT(1);

    private int value;

    private ZegoAudioDeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
