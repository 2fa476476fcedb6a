package app.nav;

public final class Banner extends Result {
    public static final Banner instance = new Banner();
}
