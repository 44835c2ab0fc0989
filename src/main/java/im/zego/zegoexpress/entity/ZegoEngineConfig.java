/*
 * Engine setup: a fresh default log config, a null soFullPath, extraction off and an empty
 * advancedConfig map.
 */
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public ZegoLogConfig logConfig = new ZegoLogConfig();
    public String soFullPath;
    public boolean enableExtractLibFromAPK;
    public HashMap<String, String> advancedConfig = new HashMap<String, String>();
}
