package app.mvi.reducer;

public final class List2 extends RalreZaConfiguration {
    public static final List2 instance = new List2();
}
