/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Dismiss extends Event {
    public static final Dismiss INSTANCE = new Dismiss();
}
