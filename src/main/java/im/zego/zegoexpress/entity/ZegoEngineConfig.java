package im.zego.zegoexpress.entity;

import java.util.HashMap;

/**
 * Engine configuration, set with setEngineConfig before createEngine.
 */
public class ZegoEngineConfig {

    /**
     * Log configuration; never null.
     */
    public ZegoLogConfig logConfig = new ZegoLogConfig();

    /**
     * Custom video render configuration; null for none.
     */
    public ZegoCustomVideoRenderConfig customVideoRenderConfig;

    /**
     * Custom video capture configuration of the main publish channel; null for none.
     */
    public ZegoCustomVideoCaptureConfig customVideoCaptureMainConfig;

    /**
     * Custom video capture configuration of the auxiliary publish channel; null for none.
     */
    public ZegoCustomVideoCaptureConfig customVideoCaptureAuxConfig;

    /**
     * Advanced settings, as key and value.
     */
    public HashMap<String, String> advancedConfig = new HashMap<String, String>();
}
