package im.zego.zegoexpress;

import java.util.ArrayList;

/**
 * Keeps the media players the engine has made, so that destroying the engine drops them all.
 */
final class ZegoMediaPlayerJni {

    private static final ArrayList<ZegoMediaPlayer> mediaPlayers = new ArrayList<ZegoMediaPlayer>();

    static synchronized ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer player = new ZegoMediaPlayer();
        mediaPlayers.add(player);
        return player;
    }

    static synchronized void destroyAllMediaPlayer() {
        mediaPlayers.clear();
    }
}
