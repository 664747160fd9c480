package im.zego.zegoexpress.constants;

/**
 * Application scenario.
 */
public enum ZegoScenario {

    /**
     * General scenario.
     */
    GENERAL(0),

    /**
     * Communication scenario.
     */
    COMMUNICATION(1),

    /**
     * Live streaming scenario.
     */
    LIVE(2);

    ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
