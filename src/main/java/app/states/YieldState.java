package app.states;

/**
 * Stateless ConfirmationBySmsData. Use the single shared INSTANCE.
 */
public final class YieldState extends ConfirmationBySmsData {
    public static final YieldState INSTANCE = new YieldState();
}
