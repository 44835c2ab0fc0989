/*
 * Each constant holds an integer code, read back through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    DEFAULT(0),
    BROADCAST(1);

    private int value;

    private ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
