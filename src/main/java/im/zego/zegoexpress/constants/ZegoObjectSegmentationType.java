/*
 * Pairs each constant with an integer code that is set once and returned by value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoObjectSegmentationType {
    ANY_BACKGROUND(0),
    GREEN_SCREEN_BACKGROUND(1);

    private int value;

    private ZegoObjectSegmentationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
