/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Copy extends Command {
    public static final Copy INSTANCE = new Copy();
}
