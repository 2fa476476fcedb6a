package app.cancelcheck;

/**
 * Wishes of the cancel-receipt feature: the receipt to cancel, the chosen reason, the bootstrap and reload signals; RootCheckActor handles each.
 */
public abstract class CancelCheckWish {
    public CancelCheckWish() {
    }
}
