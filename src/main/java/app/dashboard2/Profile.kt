/*
 * Parcelable route for the profile screen, with the profile and whether a push opened it.
 */
package app.dashboard2

import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class Profile(
    val profile: UserProfile,
    val isOpeningFromPush: Boolean
) : DecorationContent()
