/*
 * Echo cancellation strengths, each holding the int code value() returns: 0 AGGRESSIVE, 1 MEDIUM,
 * 2 SOFT.
 */
package im.zego.zegoexpress.constants;

/**
 * Acoustic echo cancellation mode.
 */
public enum ZegoAECMode {

    /**
     * Aggressive.
     */
    AGGRESSIVE(0),

    /**
     * Medium.
     */
    MEDIUM(1),

    /**
     * Soft.
     */
    SOFT(2);

    ZegoAECMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
