package app.outcome;

public final class RetryAction extends ReceiptAction {
    public static final RetryAction instance = new RetryAction();
}
