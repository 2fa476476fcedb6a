/*
 * Wraps a UserProfile so it can travel as node extras. Only the profile is written, as a nested
 * parcelable using the caller's flags, and CREATOR comes from RequisitesParcelCreator.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.navigation.RequisitesParcelCreator as ParcelCreator
import app.user.UserProfile

class ProfileParcelable(val profile: UserProfile) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileParcelable> = ParcelCreator<ProfileParcelable>(16)
    }
}
