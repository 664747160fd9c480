package im.zego.zegoexpress.constants;

/**
 * Update type of a room's users or streams.
 */
public enum ZegoUpdateType {

    /**
     * Added.
     */
    ADD(0),

    /**
     * Deleted.
     */
    DELETE(1);

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
