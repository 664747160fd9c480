package im.zego.zegoexpress.entity;

/**
 * Reverb parameters.
 */
public class ZegoReverbParam {
}
