package im.zego.zegoexpress.constants;

/**
 * Level of a debug message.
 */
public enum ZegoDebugLevel {

    /**
     * Information.
     */
    INFO(0),

    /**
     * Error.
     */
    ERROR(1);

    ZegoDebugLevel(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
