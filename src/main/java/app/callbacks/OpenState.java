/*
 * Stateless AnimatedVisibilityBody case, shared through its static INSTANCE constant.
 */
package app.callbacks;

public final class OpenState extends AnimatedVisibilityBody {
    public static final OpenState INSTANCE = new OpenState();
}
