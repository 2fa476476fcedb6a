package app.outcome;

public final class BoolOutcome extends ChecksAction {
    public final boolean enabled;

    public BoolOutcome(boolean enabled) {
        this.enabled = enabled;
    }
}
