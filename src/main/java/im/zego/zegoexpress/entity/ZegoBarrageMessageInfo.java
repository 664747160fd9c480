package im.zego.zegoexpress.entity;

/**
 * A received barrage message.
 */
public class ZegoBarrageMessageInfo {
}
