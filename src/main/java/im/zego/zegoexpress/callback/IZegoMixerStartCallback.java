package im.zego.zegoexpress.callback;

import org.json.JSONObject;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoMixerStartCallback {

    /**
     * @param errorCode Error code.
     * @param extendedData Extended information of the result.
     */
    void onMixerStartResult(int errorCode, JSONObject extendedData);
}
