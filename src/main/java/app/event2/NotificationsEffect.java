package app.event2;

/**
 * Effects of the notifications list feature: loading started, loaded, failed, a notification opened, a reload after a read mark; StateReducer folds them into NotificationsState.
 */
public abstract class NotificationsEffect {
    public NotificationsEffect() {
    }
}
