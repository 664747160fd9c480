package im.zego.zegoexpress.entity;

/**
 * A user. The one-argument constructor uses the user ID as the user name.
 */
public class ZegoUser {

    /**
     * User ID, unique in a room.
     */
    public String userID;

    /**
     * User name.
     */
    public String userName;

    public ZegoUser(String userID) {
        this(userID, userID);
    }

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
