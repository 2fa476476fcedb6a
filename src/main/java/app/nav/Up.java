package app.nav;

public final class Up extends PermissionsAction {
    public static final Up instance = new Up();
}
