package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamRelayCDNState;
import im.zego.zegoexpress.constants.ZegoStreamRelayCDNUpdateReason;

/**
 * This is a plain data holder. Its references stay null and stateTime stays 0 until they are
 * assigned.
 */
public class ZegoStreamRelayCDNInfo {

    /**
     * CDN URL.
     */
    public String URL;

    /**
     * Push stream state of the URL of the current CDN.
     */
    public ZegoStreamRelayCDNState state;

    /**
     * Reason for the latest state update.
     */
    public ZegoStreamRelayCDNUpdateReason updateReason;

    /**
     * Timestamp of the current state.
     */
    public long stateTime;
}
