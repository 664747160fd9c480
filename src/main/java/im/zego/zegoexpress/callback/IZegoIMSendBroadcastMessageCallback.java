package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoIMSendBroadcastMessageCallback {

    /**
     * @param errorCode Error code.
     * @param messageID ID of the sent message.
     */
    void onIMSendBroadcastMessageResult(int errorCode, long messageID);
}
