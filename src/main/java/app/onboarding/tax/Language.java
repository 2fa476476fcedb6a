package app.onboarding.tax;

public final class Language extends VisibilityUiEvent {
    public static final Language instance = new Language();
}
