package settings

/**
 * What the tax service's permissions check found ([SettingsReducer] derives it from the permissions
 * list): the user is not registered, not bound to the app, lacks some permissions, or has them all.
 */
enum class PermissionsCheckResult {
    USER_IS_NOT_REGISTERED,
    USER_IS_NOT_BOUNDED,
    USER_HAS_MISSING_PERMISSIONS,
    USER_HAS_ALL_PERMISSIONS,
}
