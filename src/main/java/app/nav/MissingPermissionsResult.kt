package app.nav

/**
 * Passes on the missing permission names from MissingPermissionsEffect unchanged.
 */
internal class MissingPermissionsResult(
    val missingPermissions: List<String>,
) : Result()
