/*
 * Single shared instance of a NotificationResult case that carries no data.
 */
package app.event2;

public final class FlingEvent extends NotificationResult {
    public static final FlingEvent INSTANCE = new FlingEvent();
}
