/*
 * Singleton Flags whose value is always zero, so no bits are set.
 */
package app.flags;

public final class EmptyFlags extends Flags {
    public static final EmptyFlags INSTANCE = new EmptyFlags();
    @Override
    public int value() {
        return 0;
    }
}
