package im.zego.zegoexpress.constants;

/**
 * Room state.
 */
public enum ZegoRoomState {

    /**
     * Not connected to the room.
     */
    DISCONNECTED(0),

    /**
     * Connecting to the room.
     */
    CONNECTING(1),

    /**
     * Logged in to the room.
     */
    CONNECTED(2);

    ZegoRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
