/*
 * Parcelable payload pairing a user profile with a consent flag.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable
import app.root.ParcelCreator
import app.user.UserProfile

class ProfileConsentPayload(
        val profile: UserProfile,
        val enabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(profile, i)
        // The flag is written as int 1 or 0 after the profile, so reads must keep that order.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileConsentPayload> = ParcelCreator(11)
    }
}
