package im.zego.zegoexpress.constants;

/**
 * What is sent when the bitrate falls below the lower limit.
 */
public enum ZegoTrafficControlMinVideoBitrateMode {

    /**
     * Stop sending video.
     */
    NO_VIDEO(0),

    /**
     * Send video at a very low frame rate.
     */
    ULTRA_LOW_FPS(1);

    ZegoTrafficControlMinVideoBitrateMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
