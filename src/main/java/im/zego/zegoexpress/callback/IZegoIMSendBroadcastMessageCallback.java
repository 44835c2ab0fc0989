/*
 * Broadcast send result; unlike the barrage callback, its message ID is a long.
 */
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBroadcastMessageCallback {
    void onIMSendBroadcastMessageResult(int errorCode, long messageID);
}
