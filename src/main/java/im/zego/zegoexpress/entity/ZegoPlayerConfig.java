/*
 * Playback settings with defaults: DEFAULT resource mode, switch mode and resource after
 * publishing stops; UNKNOWN codec; RTC source resource type; codecTemplateID 0 and an empty
 * roomID.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoResourceType;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceSwitchMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoPlayerConfig {
    /**
     * This is the only field with no initializer, so cdnConfig stays null unless it is set.
     */
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
    public ZegoResourceType sourceResourceType = ZegoResourceType.RTC;
    public int codecTemplateID;
    public ZegoStreamResourceSwitchMode resourceSwitchMode = ZegoStreamResourceSwitchMode.DEFAULT;
    public ZegoStreamResourceType resourceWhenStopPublish = ZegoStreamResourceType.DEFAULT;
    public String roomID = "";
}
