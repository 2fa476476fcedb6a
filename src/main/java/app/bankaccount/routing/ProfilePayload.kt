/*
 * Parcelable carrier for the user profile and a flag saying whether the screen was opened from a
 * push. RootProfileBuilder and ProfileEventConsumer read it from build params, and its equality
 * and hash use both fields.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.model4.ParcelCreator
import app.user.UserProfile

class ProfilePayload(
    val profile: UserProfile,
    val isOpeningFromPush: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The profile is written first and the flag second, as 1 or 0, so a reader must take them
        // in that order.
        out.writeParcelable(profile, flags)
        out.writeInt(if (isOpeningFromPush) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ProfilePayload -> false
            profile != other.profile -> false
            isOpeningFromPush != other.isOpeningFromPush -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        // Uses the usual 31-multiplier combination of both fields, so equal payloads get equal
        // hashes.
        result = 31 * result + isOpeningFromPush.hashCode()
        return result
    }

    override fun toString(): String {
        return "Payload(profile=$profile, isOpeningFromPush=$isOpeningFromPush)"
    }

    companion object {
        /**
         * Android looks up CREATOR as a static field, which is why JvmField is needed here.
         * Reading is delegated to ParcelCreator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePayload>
            = ParcelCreator(23) as Parcelable.Creator<ProfilePayload>
    }
}
