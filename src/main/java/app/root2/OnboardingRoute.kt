/*
 * Route to onboarding whose profile may be null. Only the profile goes into the Parcel, and
 * CREATOR relies on the shared RouteParcelCreator returning an OnboardingRoute.
 */
package app.root2

import android.os.Parcel
import android.os.Parcelable
import parcel.RouteParcelCreator
import app.user.UserProfile as Profile

data class OnboardingRoute(
    val profile: Profile?
) : Route() {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Onboarding(profile=$profile)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(profile, flags)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingRoute> = RouteParcelCreator(18) as Parcelable.Creator<OnboardingRoute>
    }
}
