/*
 * Single shared instance of a data-less NotificationsEffect case.
 */
package app.event2;

public final class DragEvent extends NotificationsEffect {
    public static final DragEvent INSTANCE = new DragEvent();
}
