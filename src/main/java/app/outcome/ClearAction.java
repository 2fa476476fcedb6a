package app.outcome;

public final class ClearAction extends ReceiptAction {
    public static final ClearAction instance = new ClearAction();
}
