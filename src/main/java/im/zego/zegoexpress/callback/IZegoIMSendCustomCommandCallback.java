package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoIMSendCustomCommandCallback {

    /**
     * @param errorCode Error code.
     */
    void onIMSendCustomCommandResult(int errorCode);
}
