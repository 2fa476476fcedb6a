package app.outcome;

public final class ResetAction extends ReceiptAction {
    public static final ResetAction instance = new ResetAction();
}
