/*
 * Maps video codec choices to int codes and back.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {

    DEFAULT(0),
    MULTI_LAYER(1),
    V_P8(2);

    public static ZegoVideoCodecID getZegoVideoCodecID(int value) {
        try {
            // Indexes by ordinal, which matches each value here: 2 gives V_P8, while 3 or -1
            // throws RuntimeException.
            return ZegoVideoCodecID.values()[value];
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int value;
}
