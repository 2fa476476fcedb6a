/*
 * Wraps a fetched PermissionState in a PermissionsListLoaded effect for the reducer.
 */
package settings

import banking.PermissionState

object PermissionsListModelMapper : Function1<PermissionState, PermissionsListLoaded> {

    override fun invoke(
        it: PermissionState
    ): PermissionsListLoaded = PermissionsListLoaded(it)
}
