/*
 * Declares a stateless PlaceholderSlots variant that callers share through its INSTANCE constant.
 */
package app.state4;

public final class ClosedState extends PlaceholderSlots {
    public static final ClosedState INSTANCE = new ClosedState();
}
