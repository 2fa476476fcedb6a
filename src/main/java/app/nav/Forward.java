package app.nav;

public final class Forward extends PermissionsAction {
    public static final Forward instance = new Forward();
}
