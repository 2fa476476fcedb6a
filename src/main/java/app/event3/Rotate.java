/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Rotate extends Command {
    public static final Rotate INSTANCE = new Rotate();
}
