/*
 * Two int values, time and size, both 0 until set.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetWorkResourceCache {
    public int time;
    public int size;
}
