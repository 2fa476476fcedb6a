/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Drag extends Command {

    public static final Drag INSTANCE = new Drag();
}
