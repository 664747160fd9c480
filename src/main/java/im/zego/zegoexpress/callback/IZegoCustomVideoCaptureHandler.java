package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Custom video capture notifications. Every callback has an empty body, so a subclass overrides
 * only those it needs.
 */
abstract public class IZegoCustomVideoCaptureHandler {
    /**
     * The engine starts capturing on this channel: the custom capturer may start sending frames.
     */
    public void onStart(ZegoPublishChannel channel) {

    }

    /**
     * The engine stops capturing on this channel: the custom capturer should stop sending frames.
     */
    public void onStop(ZegoPublishChannel channel) {

    }
}
