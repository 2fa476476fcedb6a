/*
 * Writes only its UserProfile to the parcel and builds its CREATOR with tag 1. Because equals and
 * hashCode are not overridden, two instances holding the same profile compare unequal.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator
import app.user.UserProfile

// Carries a parcelable UserProfile
class ProfileSimplePayload(val profile: UserProfile): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {
        @JvmField val CREATOR = PayloadCreator(1)
    }
}
