/*
 * An abstract class with an empty body; it declares neither fields nor methods.
 */
package im.zego.zegoexpress;

public abstract class ZegoRealTimeSequentialDataManager {
}
