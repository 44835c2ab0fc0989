/*
 * Mixer task identifiers, both starting as empty strings rather than null.
 */
package im.zego.zegoexpress.entity;

public class ZegoAutoMixerTask {
    public String taskID = "";
    public String roomID = "";
}
