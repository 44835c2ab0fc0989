/*
 * An empty abstract class with no members; subclasses supply all behaviour.
 */
package im.zego.zegoexpress;

public abstract class ZegoRangeAudio {
}
