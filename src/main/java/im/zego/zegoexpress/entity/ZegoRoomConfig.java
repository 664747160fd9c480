package im.zego.zegoexpress.entity;

/**
 * Room configuration.
 */
public class ZegoRoomConfig {

    /**
     * Maximum number of users in the room; 0 means no limit.
     */
    public int maxMemberCount = 0;

    /**
     * Whether to be notified of other users joining and leaving the room.
     */
    public boolean isUserStatusNotify = false;
}
