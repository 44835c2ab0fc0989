/*
 * User identity fields, both starting as empty strings rather than null.
 */
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID = "";
    public String userName = "";
}
