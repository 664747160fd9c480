package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoPublisherUpdateCDNURLCallback {

    /**
     * @param errorCode Error code.
     */
    void onPublisherUpdateCDNURLResult(int errorCode);
}
