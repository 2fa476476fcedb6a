package app.state3;

public final class EmptyState extends PasswordOutcome {
    public static final EmptyState instance = new EmptyState();
}
