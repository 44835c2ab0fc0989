/*
 * Sample rates in hertz, each constant carrying its rate as an int, with UNKNOWN as 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    UNKNOWN(0),
    ZEGO_AUDIO_SAMPLE_RATE_8K(8000),
    ZEGO_AUDIO_SAMPLE_RATE_16K(16000),
    ZEGO_AUDIO_SAMPLE_RATE_22K(22050),
    ZEGO_AUDIO_SAMPLE_RATE_24K(24000),
    ZEGO_AUDIO_SAMPLE_RATE_32K(32000),
    ZEGO_AUDIO_SAMPLE_RATE_44K(44100),
    ZEGO_AUDIO_SAMPLE_RATE_48K(48000);

    private int value;

    private ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Needs an exact match: 44100 returns ZEGO_AUDIO_SAMPLE_RATE_44K, but 44000 returns null
     * rather than rounding, and 0 returns UNKNOWN.
     */
    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        for (ZegoAudioSampleRate item : ZegoAudioSampleRate.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
