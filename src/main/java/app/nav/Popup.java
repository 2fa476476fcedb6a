package app.nav;

public final class Popup extends Result {
    public static final Popup instance = new Popup();
}
