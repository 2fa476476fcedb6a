/*
 * Parcelable wrapper around a user profile whose identity is the profile alone.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable
import app.root.RootPayloadCreator as ParcelCreator
import app.user.UserProfile

class ProfilePayload(val profile: UserProfile) : Parcelable {

    override fun describeContents() = 0

    /**
     * Two payloads are equal exactly when their profiles are equal, consistent with hashCode,
     * which returns the profile's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfilePayload) return false

        if (profile != other.profile) return false
        return true
    }

    override fun hashCode(): Int {
        return profile.hashCode()
    }

    override fun toString(): String {
        return "Payload(profile=$profile)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(profile, i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePayload> = ParcelCreator(8)
    }
}
