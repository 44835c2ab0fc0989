/*
 * Two stream lists, publish and play, each starting as its own empty ArrayList.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoRoomStreamList {
    public ArrayList<ZegoStream> publishStreamList = new ArrayList<ZegoStream>();
    public ArrayList<ZegoStream> playStreamList = new ArrayList<ZegoStream>();
}
