package app.nav;

/**
 * Wishes (and actions, passed through unchanged) of the permissions re-registration feature: check the permissions, go back or on.
 */
public abstract class PermissionsAction {
    public PermissionsAction() {
    }
}
