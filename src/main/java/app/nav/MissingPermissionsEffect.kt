package app.nav

/**
 * Emitted when permissions are ready and complete but not valid.
 */
internal class MissingPermissionsEffect(
    val missingPermissions: List<String>,
) : Effect()
