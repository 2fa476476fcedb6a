package app.model2

import android.os.Parcel
import app.model2.ProfilePayloadCreator as PayloadCreator
import app.user.UserProfile

class ProfilePayload(val profile: UserProfile): ParcelableDomainModel() {
    override fun toDomain(): UserProfile = profile

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {
        /**
         * Index 7 makes PayloadCreator rebuild this type by reading one UserProfile.
         */
        @JvmField val CREATOR = PayloadCreator(7)
    }
}
