package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormatSeries;

/**
 * Custom video render configuration.
 */
public class ZegoCustomVideoRenderConfig {

    /**
     * Buffer type of the frames handed to the render handler.
     */
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;

    /**
     * Family of pixel formats of the frames.
     */
    public ZegoVideoFrameFormatSeries frameFormatSeries = ZegoVideoFrameFormatSeries.RGB;

    /**
     * Whether the engine also renders into the canvas views.
     */
    public boolean enableEngineRender = false;
}
