package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

/**
 * Custom video render notifications. Every callback has an empty body, so a subclass overrides
 * only those it needs. Frames arrive on the engine's thread, not on the main thread.
 */
abstract public class IZegoCustomVideoRenderHandler {
    /**
     * A locally captured frame, one buffer and length for each plane.
     */
    public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
            ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {

    }

    /**
     * A frame of a played stream, one buffer and length for each plane.
     */
    public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
            String streamID) {

    }
}
