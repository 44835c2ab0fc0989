/*
 * A mixer task with an empty taskID, its own empty output list and a fresh video config.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoMixerTask {
    public String taskID = "";
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<ZegoMixerOutput>();
    public ZegoMixerVideoConfig videoConfig = new ZegoMixerVideoConfig();
}
