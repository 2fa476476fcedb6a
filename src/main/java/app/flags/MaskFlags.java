/*
 * Singleton Flags whose value is a mask computed once at class load.
 */
package app.flags;

public final class MaskFlags extends Flags {

    public static final MaskFlags INSTANCE = new MaskFlags();

    @Override
    public int value() {
        return mask;
    }
    public static final int mask;
    static {
        // All flags except the two excluded groups
        int flagsA = MessageType.ALL_FLAGS, flagsH = MessageType.EXCLUDED_FLAGS;
        // For example, all flags 0b1111 with excluded groups 0b0001 and 0b0100 gives 0b1010.
        mask = flagsA & ~(MessageType.OTHER_EXCLUDED_FLAGS | flagsH);
    }
}
