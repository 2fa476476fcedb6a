/*
 * Parcelable holder for a user profile that may be null.
 */
package app.view

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ProfileUpdate(val profile: UserProfile?) : Parcelable
