/*
 * Debug-message languages, each holding the int code value() returns: 0 ENGLISH, 1 CHINESE.
 */
package im.zego.zegoexpress.constants;

/**
 * Language of debug messages.
 */
public enum ZegoLanguage {

    /**
     * English.
     */
    ENGLISH(0),

    /**
     * Chinese.
     */
    CHINESE(1);

    ZegoLanguage(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
