package im.zego.zegoexpress.constants;

/**
 * Where the captured video is scaled.
 */
public enum ZegoCapturePipelineScaleMode {

    /**
     * Scaled right after capture.
     */
    PRE(0),

    /**
     * Scaled at encoding.
     */
    POST(1);

    ZegoCapturePipelineScaleMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
