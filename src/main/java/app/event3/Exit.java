/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Exit extends Event {
    public static final Exit INSTANCE = new Exit();
}
