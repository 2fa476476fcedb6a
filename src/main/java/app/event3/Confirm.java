/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Confirm extends Command {
    public static final Confirm INSTANCE = new Confirm();
}
