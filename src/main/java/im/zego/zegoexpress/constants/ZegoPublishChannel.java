package im.zego.zegoexpress.constants;

/**
 * Publish channel.
 */
public enum ZegoPublishChannel {

    /**
     * Main publish channel.
     */
    MAIN(0),

    /**
     * Auxiliary publish channel.
     */
    AUX(1);

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
