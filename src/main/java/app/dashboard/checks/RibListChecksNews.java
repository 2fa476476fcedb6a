package app.dashboard.checks;

/**
 * News of the receipts list screen to its host: a receipt link to open, a failure, the loading and offline states of the list.
 */
public abstract class RibListChecksNews {
    public RibListChecksNews() {
    }
}
