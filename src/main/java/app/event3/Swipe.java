/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Swipe extends Command {

    public static final Swipe INSTANCE = new Swipe();
}
