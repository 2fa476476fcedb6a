/*
 * Declares a stateless PlaceholderSlots variant that callers share through its INSTANCE constant.
 */
package app.state4;

public final class PendingState extends PlaceholderSlots {
    public static final PendingState INSTANCE = new PendingState();
}
