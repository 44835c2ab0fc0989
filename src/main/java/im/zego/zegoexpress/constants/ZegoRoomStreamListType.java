/*
 * Three constants, each bound to an integer code that value() returns.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomStreamListType {
    PLAY(0),
    PUBLISH(1),
    BOTH(2);

    private int value;

    private ZegoRoomStreamListType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
