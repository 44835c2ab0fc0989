/*
 * Gives each mode a fixed integer code, exposed only through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomMode {
    SINGLE_ROOM(0),
    MULTI_ROOM(1);

    private int value;

    private ZegoRoomMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
