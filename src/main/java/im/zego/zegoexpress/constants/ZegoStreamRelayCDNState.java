package im.zego.zegoexpress.constants;

/**
 * State of relaying a stream to a CDN.
 */
public enum ZegoStreamRelayCDNState {

    /**
     * Not relaying.
     */
    NO_RELAY(0),

    /**
     * Requesting to relay.
     */
    RELAY_REQUESTING(1),

    /**
     * Relaying.
     */
    RELAYING(2);

    ZegoStreamRelayCDNState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
