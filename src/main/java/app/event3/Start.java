/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Start extends ViewEffect {
    public static final Start INSTANCE = new Start();
}
