package im.zego.zegoexpress.constants;

/**
 * Reason of a CDN relay state update.
 */
public enum ZegoStreamRelayCDNUpdateReason {

    /**
     * No reason: the state changed as requested.
     */
    NONE(0);

    ZegoStreamRelayCDNUpdateReason(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
