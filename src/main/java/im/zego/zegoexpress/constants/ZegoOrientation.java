package im.zego.zegoexpress.constants;

/**
 * App orientation.
 */
public enum ZegoOrientation {

    /**
     * Not rotated.
     */
    ORIENTATION_0(0),

    /**
     * Rotated 90 degrees.
     */
    ORIENTATION_90(1),

    /**
     * Rotated 180 degrees.
     */
    ORIENTATION_180(2),

    /**
     * Rotated 270 degrees.
     */
    ORIENTATION_270(3);

    ZegoOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
