package app.outcome;

public abstract class ReceiptAction {
}
