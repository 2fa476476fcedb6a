/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Play extends Command {
    public static final Play INSTANCE = new Play();
}
