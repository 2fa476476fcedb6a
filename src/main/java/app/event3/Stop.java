/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Stop extends Event {
    public static final Stop INSTANCE = new Stop();
}
