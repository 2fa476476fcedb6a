package app.onboarding.tax;

public final class Notifications extends VisibilityUiEvent {
    public static final Notifications instance = new Notifications();
}
