/*
 * Publisher states in order of progress, coded 0 for NO_PUBLISH through 2 for PUBLISHING; value()
 * returns the code.
 */
package im.zego.zegoexpress.constants;

/**
 * Publisher state.
 */
public enum ZegoPublisherState {

    /**
     * Not publishing.
     */
    NO_PUBLISH(0),

    /**
     * Requesting to publish.
     */
    PUBLISH_REQUESTING(1),

    /**
     * Publishing.
     */
    PUBLISHING(2);

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
