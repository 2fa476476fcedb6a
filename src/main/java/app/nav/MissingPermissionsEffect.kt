/*
 * Effect holding missing permissions; Reducer then flags permissions for review.
 */
package app.nav

import app.enums.Permission

internal class MissingPermissionsEffect(
    val missingPermissions: List<Permission>,
) : Effect()
