package app.outcome;

/**
 * Effects of the receipt viewer feature (MelbeRexActor's results: the full receipt loaded, a link to open, a copy to make, a cancel started, failures); StateReducer folds them into ViewerState.
 */
public abstract class ChecksAction {
    public ChecksAction() {
    }
}
