package im.zego.zegoexpress.constants;

/**
 * Buffer type of custom captured or rendered video.
 */
public enum ZegoVideoBufferType {

    /**
     * Raw data in memory.
     */
    RAW_DATA(0),

    /**
     * An OpenGL ES 2D texture.
     */
    GL_TEXTURE_2D(1),

    /**
     * A SurfaceTexture that the engine gives.
     */
    SURFACE_TEXTURE(2);

    ZegoVideoBufferType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
