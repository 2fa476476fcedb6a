package app.states;

/**
 * Stateless ConfirmationBySmsData. Use the shared INSTANCE and compare by identity.
 */
public final class EmptyState extends ConfirmationBySmsData {
    public static final EmptyState INSTANCE = new EmptyState();
}
