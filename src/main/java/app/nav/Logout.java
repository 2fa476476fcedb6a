package app.nav;

public final class Logout extends Effect {
    public static final Logout instance = new Logout();
}
