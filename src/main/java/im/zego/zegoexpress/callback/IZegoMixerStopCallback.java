package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoMixerStopCallback {

    /**
     * @param errorCode Error code.
     */
    void onMixerStopResult(int errorCode);
}
