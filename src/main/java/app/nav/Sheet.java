package app.nav;

public final class Sheet extends Result {
    public static final Sheet instance = new Sheet();
}
