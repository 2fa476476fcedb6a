/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Next extends Event {
    public static final Next INSTANCE = new Next();
}
