/*
 * A request source that resolves to its profile and also carries the enabled flag from a
 * ProfileFlagPayload. The profile is parcelled first, followed by the flag as 1 or 0.
 */
package app.profile

import android.os.Parcel
import app.events.RequestSource
import app.parcel2.ParcelCreator
import app.user.UserProfile

class ProfileWithFlag(val profile: UserProfile, val enabled: Boolean): RequestSource() {
    override fun resolveRequest(): UserProfile = profile

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(profile, flags)
            writeInt(if (enabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(11)
    }
}
