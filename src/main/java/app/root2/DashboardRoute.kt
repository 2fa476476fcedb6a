/*
 * Route to the dashboard that carries a non-null user profile and writes it to a Parcel.
 */
package app.root2

import android.os.Parcel
import android.os.Parcelable
import parcel.RouteParcelCreator
import app.user.UserProfile as Profile

data class DashboardRoute(val profile: Profile)
    : Route() {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Dashboard(profile=$profile)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardRoute> = RouteParcelCreator(15) as Parcelable.Creator<DashboardRoute>
    }
}
