package app.model2

import android.os.Parcel
import app.model2.ProfilePayloadCreator as PayloadCreator
import app.user.UserProfile

class ProfileFlagPayload(val profile: UserProfile, val enabled: Boolean): ParcelableDomainModel() {
    override fun toDomain(): UserProfile = profile

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
        // The order matters because PayloadCreator branch 8 reads the profile first and then this
        // int, treating any nonzero value as true.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = PayloadCreator(8)
    }
}
