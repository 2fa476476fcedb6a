/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Scroll extends ViewEffect {
    public static final Scroll INSTANCE = new Scroll();
}
