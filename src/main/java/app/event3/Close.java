/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Close extends Event {
    public static final Close INSTANCE = new Close();
}
