package app.nav;

public final class Up extends NavigationAction {
    public static final Up instance = new Up();
}
