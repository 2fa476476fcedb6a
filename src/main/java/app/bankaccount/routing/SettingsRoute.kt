/*
 * A routing target for settings carrying a user profile and whether it was opened from a push; it
 * compares and hashes on both and writes both to a Parcel. Its CREATOR comes from
 * app.model4.ParcelCreator through an import alias, which takes precedence over this package's own
 * RouteParcelCreator.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.user.UserProfile
import app.model4.ParcelCreator as RouteParcelCreator

class SettingsRoute(
    val profile: UserProfile,
    val isOpeningFromPush: Boolean,
) : RouteBase() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsRoute) return false

        if (profile != other.profile) return false

        return isOpeningFromPush == other.isOpeningFromPush
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        // Example: with isOpeningFromPush false, which hashes to 1237, a profile hash of 10 gives
        // 10*31+1237 = 1547.
        result = 31 * result + isOpeningFromPush.hashCode()
        return result
    }

    override fun toString(): String {
        return "Settings(profile=$profile, isOpeningFromPush=$isOpeningFromPush)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
        out.writeInt(if (isOpeningFromPush) 1 else 0)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsRoute> = RouteParcelCreator(1) as Parcelable.Creator<SettingsRoute>
    }
}
