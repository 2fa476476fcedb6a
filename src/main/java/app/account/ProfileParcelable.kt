/*
 * Wraps a UserProfile so it can travel in a Parcel: writeToParcel nests the profile as its own
 * Parcelable, and reading back goes through the CREATOR companion.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator
import app.user.UserProfile

class ProfileParcelable(val profile: UserProfile) : Parcelable {
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : PayloadCreator(21)
}
