package parcel

import android.os.Parcel
import android.os.Parcelable
import app.root2.DashboardRoute
import app.root2.OnboardingRoute
import app.root2.SimpleRoute
import app.user.UserProfile

/**
 * One creator for the root routes that write themselves by hand; [kind] picks the route and each
 * branch reads the fields in the order that route's writeToParcel wrote them.
 */
class RouteParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // SimpleRoute writes only the constant 1; it is read past and the shared instance returned.
        14 -> parcel.readInt().let { SimpleRoute.INSTANCE }
        // The !! throws NullPointerException if a null profile was written.
        15 -> DashboardRoute(parcel.readParcelable<UserProfile>(DashboardRoute::class.java.classLoader)!!)
        // The onboarding profile may be null.
        18 -> OnboardingRoute(parcel.readParcelable<UserProfile>(OnboardingRoute::class.java.classLoader))
        else -> throw IllegalArgumentException("No route is parcelled under kind $kind")
    }

    /**
     * The kinds here are the same as in createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        14 -> arrayOfNulls<SimpleRoute>(size)
        15 -> arrayOfNulls<DashboardRoute>(size)
        18 -> arrayOfNulls<OnboardingRoute>(size)
        else -> throw IllegalArgumentException("No route is parcelled under kind $kind")
    }
}
