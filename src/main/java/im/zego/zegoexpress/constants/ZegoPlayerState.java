package im.zego.zegoexpress.constants;

/**
 * Player state.
 */
public enum ZegoPlayerState {

    /**
     * Not playing.
     */
    NO_PLAY(0),

    /**
     * Requesting to play.
     */
    PLAY_REQUESTING(1),

    /**
     * Playing.
     */
    PLAYING(2);

    ZegoPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
