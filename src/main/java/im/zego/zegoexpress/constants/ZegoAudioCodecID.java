package im.zego.zegoexpress.constants;

/**
 * Audio codec.
 */
public enum ZegoAudioCodecID {

    /**
     * Default codec.
     */
    DEFAULT(0),

    /**
     * Normal latency codec.
     */
    NORMAL(1),

    /**
     * Low latency codec.
     */
    LOW(2);

    ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
