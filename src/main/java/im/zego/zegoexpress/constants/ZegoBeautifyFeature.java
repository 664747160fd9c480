package im.zego.zegoexpress.constants;

/**
 * Beauty features, as bits.
 */
public enum ZegoBeautifyFeature {

    /**
     * No beauty feature.
     */
    NONE(0),

    /**
     * Skin whitening.
     */
    SKIN_WHITEN(1),

    /**
     * Rosy skin.
     */
    ROSY(2),

    /**
     * Sharpening.
     */
    SHARPEN(4),

    /**
     * Skin smoothing.
     */
    SKIN_SMOOTH(8);

    ZegoBeautifyFeature(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
