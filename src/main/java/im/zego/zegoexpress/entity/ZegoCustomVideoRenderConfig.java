/*
 * Declares no members, so an instance holds no state of its own.
 */
package im.zego.zegoexpress.entity;

public class ZegoCustomVideoRenderConfig {
}
