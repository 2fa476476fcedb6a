/*
 * Single shared instance of a further NotificationsEffect case.
 */
package app.event2;

public final class TapEvent extends NotificationsEffect {
    public static final TapEvent INSTANCE = new TapEvent();
}
