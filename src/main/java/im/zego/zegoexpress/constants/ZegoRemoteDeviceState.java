package im.zego.zegoexpress.constants;

/**
 * State of a remote camera or microphone.
 */
public enum ZegoRemoteDeviceState {

    /**
     * The device is on.
     */
    OPEN(0),

    /**
     * The device is turned off.
     */
    DISABLE(1),

    /**
     * The device is muted.
     */
    MUTE(2);

    ZegoRemoteDeviceState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
