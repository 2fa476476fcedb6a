/*
 * Routing configuration for the change-password screen; it carries the user profile, and that
 * profile is the only thing it writes to a parcel.
 */
package app.settings

import android.os.Parcel
import android.os.Parcelable
import app.settings.SettingsParcelCreator as RouteParcelCreator
import app.user.UserProfile
import app.settings.RoutingParams as Configuration

data class ChangePassword(val profile: UserProfile) : Configuration() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePassword> = RouteParcelCreator(12)
    }
}
