/*
 * Wraps one UserProfile, and its equality, hash and parcel form all depend only on that profile.
 * Its CREATOR is built with tag 0.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator
import app.user.UserProfile

class ProfileOnlyPayload(val profile: UserProfile): Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProfileOnlyPayload) return false

        if (profile != other.profile) return false

        return true
    }

    override fun hashCode(): Int = profile.hashCode()

    /**
     * The text begins with "Payload" rather than the class name, the same as both strategy
     * payloads.
     */
    override fun toString(): String = "Payload(profile=$profile)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)

    }

    companion object {
        @JvmField val CREATOR = PayloadCreator(0)
    }

}
