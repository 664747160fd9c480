package im.zego.zegoexpress.constants;

/**
 * Video layer to play.
 */
public enum ZegoPlayerVideoLayer {

    /**
     * Chosen by the network.
     */
    AUTO(0),

    /**
     * Base layer.
     */
    BASE(1),

    /**
     * Base and extended layers.
     */
    BASE_EXTEND(2);

    ZegoPlayerVideoLayer(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
