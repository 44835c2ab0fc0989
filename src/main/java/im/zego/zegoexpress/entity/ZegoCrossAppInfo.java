/*
 * Holds an appID, 0 by default, and a token that starts empty.
 */
package im.zego.zegoexpress.entity;

public class ZegoCrossAppInfo {
    public long appID;
    public String token = "";
}
