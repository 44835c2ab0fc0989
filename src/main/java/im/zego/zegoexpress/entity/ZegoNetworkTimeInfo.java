/*
 * A timestamp held as a long and a deviation held as an int, both zero initially.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    public long timestamp;
    public int maxDeviation;
}
