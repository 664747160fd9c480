package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoPublisherSetStreamExtraInfoCallback {

    /**
     * @param errorCode Error code.
     */
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
