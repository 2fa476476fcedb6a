package app.nav;

public final class Forward extends NavigationAction {
    public static final Forward instance = new Forward();
}
