/*
 * Settings screen state that SettingsReducer replaces by copy. Its elements field holds the same
 * MutableList instance that SettingsDataLoaded carried, not a copy.
 */
package settings

import app.enums.Permission
import app.model.ModelBase
import app.user.UserProfile

data class State(
    val isLoading: Boolean,
    val profile: UserProfile,
    val isBiometryAvailable: Boolean,
    val isBiometryEnabled: Boolean,
    val permissionsState: PermissionsCheckResult,
    val missingPermissions: List<Permission>,
    val elements: MutableList<SettingsElement>,
    val shouldReviewPermissions: Boolean
) : ModelBase()
