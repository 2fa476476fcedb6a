/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Press extends ViewEffect {

    public static final Press INSTANCE = new Press();
}
