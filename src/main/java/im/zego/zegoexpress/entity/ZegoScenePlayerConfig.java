/*
 * Scene playback settings: DEFAULT resource mode, a null cdnConfig, and rangeSceneHandle 0 until
 * set.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoScenePlayerConfig {
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public ZegoCDNConfig cdnConfig;
    public int rangeSceneHandle;
}
