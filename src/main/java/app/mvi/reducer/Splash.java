package app.mvi.reducer;

public final class Splash extends ViewEvent {
    public static final Splash instance = new Splash();
}
