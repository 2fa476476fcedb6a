/*
 * A routing target for requisites that wraps a single user profile, with equality and hash taken
 * from that profile and a Parcel form holding only the profile.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.model4.ParcelCreator
import app.user.UserProfile

class RequisitesRoute(
    val profile: UserProfile,
) : RouteBase() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequisitesRoute) return false

        return profile == other.profile
    }

    /**
     * Routes with equal profiles get the same hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return profile.hashCode()
    }

    override fun toString(): String {
        return "Requisites(profile=$profile)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RequisitesRoute> = ParcelCreator(29) as Parcelable.Creator<RequisitesRoute>
    }
}
