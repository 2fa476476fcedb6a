/*
 * Single shared instance of a third data-less NotificationResult case.
 */
package app.event2;

public final class ZoomEvent extends NotificationResult {
    public static final ZoomEvent INSTANCE = new ZoomEvent();
}
