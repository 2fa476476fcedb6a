package app.onboarding.tax;

public final class Privacy extends VisibilityUiEvent {
    public static final Privacy instance = new Privacy();
}
