package app.outcome;

public final class FlagOutcome extends Outcome {
    public final boolean enabled;

    public FlagOutcome(boolean enabled) {
        this.enabled = enabled;
    }
}
