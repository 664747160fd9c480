package im.zego.zegoexpress.constants;

/**
 * Flip of a video frame.
 */
public enum ZegoVideoFlipMode {

    /**
     * Not flipped.
     */
    NO_FLIP(0),

    /**
     * Flipped horizontally.
     */
    X_FLIP(1),

    /**
     * Flipped vertically.
     */
    Y_FLIP(2),

    /**
     * Flipped both ways.
     */
    XY_FLIP(3);

    ZegoVideoFlipMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
