package im.zego.zegoexpress.constants;

/**
 * Mirror mode of the preview and of the published stream.
 */
public enum ZegoVideoMirrorMode {

    /**
     * Only the preview is mirrored.
     */
    ONLY_PREVIEW_MIRROR(0),

    /**
     * Preview and published stream are mirrored.
     */
    BOTH_MIRROR(1),

    /**
     * Nothing is mirrored.
     */
    NO_MIRROR(2),

    /**
     * Only the published stream is mirrored.
     */
    ONLY_PUBLISH_MIRROR(3);

    ZegoVideoMirrorMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
