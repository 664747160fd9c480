package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoIMSendBarrageMessageCallback {

    /**
     * @param errorCode Error code.
     * @param messageID ID of the sent message.
     */
    void onIMSendBarrageMessageResult(int errorCode, String messageID);
}
