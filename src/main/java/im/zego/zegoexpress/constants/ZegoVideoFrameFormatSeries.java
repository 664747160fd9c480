package im.zego.zegoexpress.constants;

/**
 * Family of pixel formats of custom rendered video.
 */
public enum ZegoVideoFrameFormatSeries {

    /**
     * RGB formats.
     */
    RGB(0),

    /**
     * YUV formats.
     */
    YUV(1);

    ZegoVideoFrameFormatSeries(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
