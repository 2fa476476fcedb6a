package app.outcome;

public final class SubmitAction extends ReceiptAction {
    public static final SubmitAction instance = new SubmitAction();
}
