package app.cancelcheck;

/**
 * News of the cancel-receipt feature: the reasons to show, the dialog to open or close, the cancelled receipt's link, a failure.
 */
public abstract class CancelCheckNews {
    public CancelCheckNews() {
    }
}
