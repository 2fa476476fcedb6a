/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Pinch extends Command {
    public static final Pinch INSTANCE = new Pinch();
}
