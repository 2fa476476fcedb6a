/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Redo extends Event {
    public static final Redo INSTANCE = new Redo();
}
