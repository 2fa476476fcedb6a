package app.mvi.reducer;

public final class Onboarding extends ViewEvent {
    public static final Onboarding instance = new Onboarding();
}
