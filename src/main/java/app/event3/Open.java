/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Open extends Event {
    public static final Open INSTANCE = new Open();
}
