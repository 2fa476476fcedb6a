/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Load extends Event {
    public static final Load INSTANCE = new Load();
}
