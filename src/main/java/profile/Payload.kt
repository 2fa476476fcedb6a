/*
 * Parcelable build payload carrying the UserProfile that ProfileInteractor reads in onCreate.
 */
package profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.user.UserProfile

@Parcelize
data class Payload(
    val profile: UserProfile
) : Parcelable
