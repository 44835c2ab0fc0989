/*
 * A stream with a fresh default user, and empty streamID and extraInfo.
 */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user = new ZegoUser();
    public String streamID = "";
    public String extraInfo = "";
}
