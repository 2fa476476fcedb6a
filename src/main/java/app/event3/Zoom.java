/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Zoom extends ViewEffect {
    public static final Zoom INSTANCE = new Zoom();
}
