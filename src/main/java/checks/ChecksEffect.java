package checks;

/**
 * Effects of the receipts list feature (ChecksStore): loading progress, loaded pages, the chosen period and income source, failures; ChecksReducer folds them into ChecksScreenState.
 */
public abstract class ChecksEffect {
    public ChecksEffect() {
    }
}
