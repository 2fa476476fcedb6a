/*
 * Effect carrying the fetched permission state, which SettingsReducer turns into permissionsState.
 */
package settings

import banking.PermissionState

class PermissionsListLoaded(
    val permissionsListModel: PermissionState
) : SearchIcons()
