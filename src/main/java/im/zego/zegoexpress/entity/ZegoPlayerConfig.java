package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;

/**
 * Player stream playing configs.
 */
public class ZegoPlayerConfig {

    /**
     * CDN playing stream configs.
     */
    public ZegoCDNConfig CDNConfig;

    /**
     * Video layer to play.
     */
    public ZegoPlayerVideoLayer videoLayer = ZegoPlayerVideoLayer.AUTO;
}
