package im.zego.zegoexpress.constants;

/**
 * Layer that writes a log line.
 */
public enum ZegoDebugLayer {

    /**
     * The Java layer.
     */
    DEBUG_LAYER_JNI(0);

    ZegoDebugLayer(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
