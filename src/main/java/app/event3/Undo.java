/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Undo extends Command {
    public static final Undo INSTANCE = new Undo();
}
