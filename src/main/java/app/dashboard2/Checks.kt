/*
 * Parcelable route for the checks screen, carrying the user's profile.
 */
package app.dashboard2

import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class Checks(val profile: UserProfile) : DecorationContent()
