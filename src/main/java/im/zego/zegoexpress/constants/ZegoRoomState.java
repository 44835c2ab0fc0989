/*
 * Maps room states to integer codes; value() gives the code and the static lookup gives the state
 * back.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED(0),
    CONNECTED(2);

    private int value;

    private ZegoRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan; only 0 and 2 match, so a code such as 1 returns null.
     */
    public static ZegoRoomState getZegoRoomState(int value) {
        for (ZegoRoomState item : ZegoRoomState.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
