/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Refresh extends ViewEffect {
    public static final Refresh INSTANCE = new Refresh();
}
