/*
 * Single shared instance of another field-less NotificationResult case.
 */
package app.event2;

public final class ScrollEvent extends NotificationResult {
    public static final ScrollEvent INSTANCE = new ScrollEvent();
}
