package app.nav;

public final class Back extends NavigationAction {
    public static final Back instance = new Back();
}
