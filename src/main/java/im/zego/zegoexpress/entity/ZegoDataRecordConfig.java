/*
 * Recording target with an empty filePath and DEFAULT type until set, or filled in by a callback.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

public class ZegoDataRecordConfig {
    public String filePath = "";
    public ZegoDataRecordType recordType = ZegoDataRecordType.DEFAULT;
}
