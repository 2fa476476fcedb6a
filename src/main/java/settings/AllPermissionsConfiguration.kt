package settings

/**
 * Effect: loading the permissions list failed ([ErrorMapper]); the state stays as it was.
 */
class AllPermissionsConfiguration(val cause: Throwable) : SearchIcons()
