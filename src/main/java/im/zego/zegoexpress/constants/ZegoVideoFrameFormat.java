package im.zego.zegoexpress.constants;

/**
 * Pixel format of a video frame.
 */
public enum ZegoVideoFrameFormat {

    /**
     * Unknown format.
     */
    UNKNOWN(0),

    /**
     * I420.
     */
    I420(1),

    /**
     * NV12.
     */
    NV12(2),

    /**
     * NV21.
     */
    NV21(3),

    /**
     * BGRA32.
     */
    BGRA32(4),

    /**
     * RGBA32.
     */
    RGBA32(5);

    ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
