/*
 * Scale modes PRE 0 and POST 1; value() gives the int, and nothing converts back.
 */
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode {
    PRE(0),
    POST(1);

    private int value;

    private ZegoCapturePipelineScaleMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
