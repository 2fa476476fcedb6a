/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Cancel extends ViewEffect {
    public static final Cancel INSTANCE = new Cancel();
}
