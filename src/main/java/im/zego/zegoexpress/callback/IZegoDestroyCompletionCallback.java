package im.zego.zegoexpress.callback;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface IZegoDestroyCompletionCallback {

    /**
     * Called once the engine has been destroyed.
     */
    void onDestroyCompletion();
}
