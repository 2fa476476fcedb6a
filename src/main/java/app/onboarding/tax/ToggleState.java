package app.onboarding.tax;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean z) {
        this.enabled = z;
    }
}
