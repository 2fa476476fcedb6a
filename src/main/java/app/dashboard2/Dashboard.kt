/*
 * Parcelable route for the main dashboard screen, holding the user's profile.
 */
package app.dashboard2

import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Dashboard(val profile: UserProfile) : DecorationContent()
