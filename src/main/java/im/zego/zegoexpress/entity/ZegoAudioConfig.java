package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;

/**
 * Audio configuration.
 */
public class ZegoAudioConfig {

    /**
     * Bitrate, in kbps.
     */
    public int bitrate = 48;

    /**
     * Channel count.
     */
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;

    /**
     * Codec.
     */
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;
}
