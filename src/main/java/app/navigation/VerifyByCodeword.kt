/*
 * A backstack route carrying a UserProfile. Equality and hash come from the profile alone, so two
 * routes with equal profiles count as the same configuration. The profile is parceled as a nested
 * parcelable with the caller's flags.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.navigation.RequisitesParcelCreator as ParcelCreator
import app.navigation.DecorationUpdateScope as Route
import app.user.UserProfile

class VerifyByCodeword(val profile: UserProfile) : Route(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.profile, flags)
    }

    override fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }
        if (that !is VerifyByCodeword) {
            return false
        }
        return if (this.profile != that.profile) false else true
    }

    override fun hashCode(): Int {
        return this.profile.hashCode()
    }

    override fun toString(): String {
        return "VerifyByCodeword(profile=" + this.profile + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyByCodeword> = ParcelCreator<VerifyByCodeword>(22)
    }
}
