/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Pause extends ViewEffect {
    public static final Pause INSTANCE = new Pause();
}
