/*
 * Monitor types CAPTURED 0 and CUSTOM_PROCESSED 1, each returning its int from value(); there is
 * no lookup from int.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADStableStateMonitorType {
    CAPTURED(0),
    CUSTOM_PROCESSED(1);

    private int value;

    private ZegoAudioVADStableStateMonitorType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
