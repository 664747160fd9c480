package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

/**
 * Custom video capture configuration of a publish channel.
 */
public class ZegoCustomVideoCaptureConfig {

    /**
     * Buffer type of the frames the custom capturer sends.
     */
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
}
