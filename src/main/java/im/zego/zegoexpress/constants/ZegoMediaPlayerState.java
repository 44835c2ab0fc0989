/*
 * Binds each state to an integer code; value() reads the code and the static lookup turns a code
 * back into its state.
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY(0),
    PLAYING(1),
    PAUSING(2),
    PLAY_ENDED(3);

    private int value;

    private ZegoMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans values() in order; an unmatched code such as 4 returns null, not an exception.
     */
    public static ZegoMediaPlayerState getZegoMediaPlayerState(int value) {
        for (ZegoMediaPlayerState item : ZegoMediaPlayerState.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
