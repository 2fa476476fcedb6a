package app.mvi.reducer;

public final class Grid extends RalreZaConfiguration {
    public static final Grid instance = new Grid();
}
