/*
 * Media player resource fields: FILE_PATH load type, NONE alpha layout, start position 0, and
 * empty path and resource ID.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAlphaLayoutType;
import im.zego.zegoexpress.constants.ZegoResourceLoadType;
import java.nio.ByteBuffer;

public class ZegoMediaPlayerResource {
    public ZegoResourceLoadType loadType = ZegoResourceLoadType.FILE_PATH;
    public long startPosition;
    public ZegoAlphaLayoutType alphaLayout = ZegoAlphaLayoutType.NONE;
    public String filePath = "";
    /**
     * memory starts as null, and its byte count is kept separately in memoryLength, which starts
     * at 0.
     */
    public ByteBuffer memory;
    public int memoryLength;
    public String resourceID = "";
}
