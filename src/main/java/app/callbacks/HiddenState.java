/*
 * Stateless TransferEffect case; callers share the single INSTANCE constant.
 */
package app.callbacks;

public final class HiddenState extends TransferEffect {
    public static final HiddenState INSTANCE = new HiddenState();
}
