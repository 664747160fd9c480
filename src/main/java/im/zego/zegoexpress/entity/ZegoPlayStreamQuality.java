package im.zego.zegoexpress.entity;

/**
 * Quality of a played stream.
 */
public class ZegoPlayStreamQuality {
}
