package im.zego.zegoexpress;

/**
 * A media player of the engine, made by ZegoMediaPlayerJni.createMediaPlayer.
 */
public class ZegoMediaPlayer {
    // Constructor cannot be called
    ZegoMediaPlayer() {

    }
}
