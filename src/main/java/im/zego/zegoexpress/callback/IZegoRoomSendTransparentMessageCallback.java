/*
 * A transparent-message send outcome as a single int error code.
 */
package im.zego.zegoexpress.callback;

public interface IZegoRoomSendTransparentMessageCallback {
    void onRoomSendTransparentMessageResult(int errorCode);
}
