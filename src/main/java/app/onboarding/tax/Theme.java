package app.onboarding.tax;

public final class Theme extends VisibilityUiEvent {
    public static final Theme instance = new Theme();
}
