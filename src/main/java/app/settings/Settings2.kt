/*
 * Routing parameters holding the user profile for the settings screen; toString prints the name
 * Settings.
 */
package app.settings

import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class Settings2(
    val profile: UserProfile,
) : RoutingParams() {
    override fun toString(): String = "Settings(profile=$profile)"
}
