/*
 * Its only constructor takes target, so each output starts with the value given.
 */
package im.zego.zegoexpress.entity;

public class ZegoMixerOutput {
    public String target;
    public ZegoMixerVideoConfig videoConfig = new ZegoMixerVideoConfig();

    public ZegoMixerOutput(String target) {
        this.target = target;
    }
}
