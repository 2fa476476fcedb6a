/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Reset extends Command {
    public static final Reset INSTANCE = new Reset();
}
