/*
 * Parcelable wrapper that RibCheckInteractor expects as buildParams.payload.
 */
package app.checks2

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileParcelable(
    val profile: UserProfile
) : Parcelable
