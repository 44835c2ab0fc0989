/*
 * Declares no members, so instances carry no data of their own.
 */
package im.zego.zegoexpress.entity;

public class ZegoPublishDualStreamConfig {
}
