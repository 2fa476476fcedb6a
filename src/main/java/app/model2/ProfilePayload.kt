package app.model2

import android.os.Parcel
import app.user.UserProfile

class ProfilePayload(override val profile: UserProfile): ParcelableDomainModel() {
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
