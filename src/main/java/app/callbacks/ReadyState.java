/*
 * Stateless AnimatedVisibilityBody case; callers share the single INSTANCE constant.
 */
package app.callbacks;

public final class ReadyState extends AnimatedVisibilityBody {
    public static final ReadyState INSTANCE = new ReadyState();
}
