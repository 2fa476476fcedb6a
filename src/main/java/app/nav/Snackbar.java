package app.nav;

public final class Snackbar extends Result {
    public static final Snackbar instance = new Snackbar();
}
