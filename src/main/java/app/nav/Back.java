package app.nav;

public final class Back extends PermissionsAction {
    public static final Back instance = new Back();
}
