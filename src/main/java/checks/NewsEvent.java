package checks;

/**
 * News of the receipts list feature: errors to show, the receipt to open, loading and offline flags; NewsPublisher makes them from effects.
 */
public abstract class NewsEvent {
    public NewsEvent() {
    }
}
