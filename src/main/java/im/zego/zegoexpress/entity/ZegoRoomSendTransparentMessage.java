/*
 * Defaults for an outgoing transparent message: no recipients, ONLY_CLIENT mode, NORMAL type and
 * timeOut 10.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoTransparentMessageMode;
import im.zego.zegoexpress.constants.ZegoTransparentMessageType;
import java.util.ArrayList;

public class ZegoRoomSendTransparentMessage {
    public ArrayList<ZegoUser> recvUserList = new ArrayList<ZegoUser>();
    public ZegoTransparentMessageMode sendMode = ZegoTransparentMessageMode.ONLY_CLIENT;
    public ZegoTransparentMessageType sendType = ZegoTransparentMessageType.NORMAL;
    /**
     * content starts as a zero-length array rather than null, so reading its length is always
     * valid.
     */
    public byte[] content = new byte[0];
    public int timeOut = 10;
}
