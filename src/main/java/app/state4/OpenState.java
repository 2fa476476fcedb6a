/*
 * Declares a stateless PlaceholderSlots variant that callers share through its INSTANCE constant.
 */
package app.state4;

public final class OpenState extends PlaceholderSlots {
    public static final OpenState INSTANCE = new OpenState();
}
