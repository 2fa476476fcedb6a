/*
 * Effect carrying everything SettingsReducer needs to leave the loading state.
 */
package settings

import app.user.UserProfile

class SettingsDataLoaded(
    val profile: UserProfile,
    val isBiometryAvailable: Boolean,
    val isBiometryEnabled: Boolean,
    val elements: MutableList<SettingsElement>
) : SearchIcons()
