/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Tap extends ViewEffect {

    public static final Tap INSTANCE = new Tap();
}
