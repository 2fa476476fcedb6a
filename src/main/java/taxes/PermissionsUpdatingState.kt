/*
 * Parcelable backstack route that carries the payload strategy for the permissions-updating child.
 */
package taxes

import app.permissions.PayloadStrategy
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionsUpdating(val strategy: PayloadStrategy) : PermissionsUpdatingState()
