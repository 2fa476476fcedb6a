package app.outcome;

public final class Ready extends ChecksAction {
    public static final Ready instance = new Ready();
}
