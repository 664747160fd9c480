package im.zego.zegoexpress.constants;

/**
 * Properties that traffic control may adjust, as bits.
 */
public enum ZegoTrafficControlProperty {

    /**
     * Only the bitrate.
     */
    BASIC(0),

    /**
     * The frame rate.
     */
    ADAPTIVE_FPS(1),

    /**
     * The resolution.
     */
    ADAPTIVE_RESOLUTION(2),

    /**
     * The audio bitrate.
     */
    ADAPTIVE_AUDIO_BITRATE(4);

    ZegoTrafficControlProperty(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
