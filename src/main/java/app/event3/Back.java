/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Back extends Event {
    public static final Back INSTANCE = new Back();
}
