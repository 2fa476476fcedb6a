/*
 * Data-free Event; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Paste extends Event {

    public static final Paste INSTANCE = new Paste();
}
