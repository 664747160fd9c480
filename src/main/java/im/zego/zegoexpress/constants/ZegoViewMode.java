package im.zego.zegoexpress.constants;

/**
 * How video fills its view.
 */
public enum ZegoViewMode {

    /**
     * Scales to fit inside the view, keeping the aspect ratio.
     */
    ASPECT_FIT(0),

    /**
     * Scales to fill the view, keeping the aspect ratio; the content may be cropped.
     */
    ASPECT_FILL(1),

    /**
     * Stretches to fill the view.
     */
    SCALE_TO_FILL(2);

    ZegoViewMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
