package im.zego.zegoexpress.constants;

/**
 * Media event of a played stream.
 */
public enum ZegoPlayerMediaEvent {

    /**
     * Audio stuttering started.
     */
    AUDIO_BREAK_OCCUR(0),

    /**
     * Audio stuttering ended.
     */
    AUDIO_BREAK_RESUME(1),

    /**
     * Video stuttering started.
     */
    VIDEO_BREAK_OCCUR(2),

    /**
     * Video stuttering ended.
     */
    VIDEO_BREAK_RESUME(3);

    ZegoPlayerMediaEvent(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
