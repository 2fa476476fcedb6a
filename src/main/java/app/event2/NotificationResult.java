package app.event2;

/**
 * News of the notifications list feature (UiEffectMapper): an error to show, a notification to open, scroll to top, loading started, reloaded.
 */
public abstract class NotificationResult {
    public NotificationResult() {
    }
}
