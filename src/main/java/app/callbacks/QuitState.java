/*
 * Field-free AnimatedVisibilityBody case, reused through its INSTANCE constant.
 */
package app.callbacks;

public final class QuitState extends AnimatedVisibilityBody {
    public static final QuitState INSTANCE = new QuitState();
}
