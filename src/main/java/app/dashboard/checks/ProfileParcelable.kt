/*
 * Wraps a user profile so Parcelize can generate its Parcelable implementation.
 */
package app.dashboard.checks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.user.UserProfile

@Parcelize
class ProfileParcelable(val profile: UserProfile) : Parcelable
