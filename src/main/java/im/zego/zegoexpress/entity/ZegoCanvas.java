/*
 * A render target held as a plain Object, with ASPECT_FIT mode, color 0 and alphaBlend false.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;
    public int backgroundColor;
    public boolean alphaBlend;
}
