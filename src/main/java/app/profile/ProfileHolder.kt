/*
 * A request source that resolves to the profile it holds. VerificationNode uses it for a
 * ProfilePayload strategy, and only the profile is parcelled.
 */
package app.profile

import android.os.Parcel
import app.events.RequestSource
import app.parcel2.ParcelCreator
import app.user.UserProfile

class ProfileHolder(val profile: UserProfile): RequestSource() {
    override fun resolveRequest(): UserProfile = profile

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(profile, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(10)
    }
}
