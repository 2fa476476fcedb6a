/*
 * Result passing an effect's missing permissions list on as news.
 */
package app.nav

import app.enums.Permission

internal class MissingPermissionsResult(
    val missingPermissions: List<Permission>,
) : Result()
