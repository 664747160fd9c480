package im.zego.zegoexpress.entity;

/**
 * Beauty option parameters.
 */
public class ZegoBeautifyOption {
}
