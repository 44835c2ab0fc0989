/*
 * Binds each state to an integer code; value() returns it and the static lookup maps a code back
 * to its constant.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN(0),
    DISABLE(10);

    private int value;

    private ZegoRemoteDeviceState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Walks values(); only codes 0 and 10 match, so a code such as 5 returns null.
     */
    public static ZegoRemoteDeviceState getZegoRemoteDeviceState(int value) {
        for (ZegoRemoteDeviceState item : ZegoRemoteDeviceState.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
