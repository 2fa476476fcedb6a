/*
 * Wraps a UserProfile in a Parcelable; Parcelize generates the parceling code.
 */
package app.settings2

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileHolder(
    val profile: UserProfile,
) : Parcelable
