package im.zego.zegoexpress.constants;

/**
 * Engine state.
 */
public enum ZegoEngineState {

    /**
     * The engine has been uninitialized.
     */
    ZEGO_ENGINE_STATE_UNINITIALIZED(0);

    ZegoEngineState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
