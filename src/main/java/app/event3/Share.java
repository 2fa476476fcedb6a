/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Share extends ViewEffect {

    public static final Share INSTANCE = new Share();
}
