/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Save extends Command {
    public static final Save INSTANCE = new Save();
}
