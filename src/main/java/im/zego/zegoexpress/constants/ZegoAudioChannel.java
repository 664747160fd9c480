package im.zego.zegoexpress.constants;

/**
 * Audio channel count.
 */
public enum ZegoAudioChannel {

    /**
     * One channel.
     */
    MONO(0),

    /**
     * Two channels.
     */
    STEREO(1);

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
