package app.nav;

/**
 * News of the permissions re-registration feature (PermissionsStore): what the permission check came to (missing permissions, an error) and where to go next.
 */
public abstract class Result {
    public Result() {
    }
}
