/*
 * One setting, dataType, which starts as AUDIO until changed.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDumpDataType;

public class ZegoDumpDataConfig {
    public ZegoDumpDataType dataType = ZegoDumpDataType.AUDIO;
}
