package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Video configuration of a publish channel.
 */
public class ZegoVideoConfig {

    /**
     * Capture width, in pixels.
     */
    public int captureWidth = 360;

    /**
     * Capture height, in pixels.
     */
    public int captureHeight = 640;

    /**
     * Encode width, in pixels.
     */
    public int encodeWidth = 360;

    /**
     * Encode height, in pixels.
     */
    public int encodeHeight = 640;

    /**
     * Frame rate, in frames per second.
     */
    public int fps = 15;

    /**
     * Bitrate, in kbps.
     */
    public int bitrate = 600;

    /**
     * Codec.
     */
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
}
