package app.root2

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.partnerProfile

/**
 * The root back stack is saved with the activity: each route comes back from its parcel as the
 * same route, the dashboard and onboarding ones with their profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootRouteParcelTest {

    private val profile = partnerProfile

    private fun roundTrip(route: Route): Parcelable? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(route, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable(Route::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun dashboardRouteKeepsItsProfile() {
        assertEquals(DashboardRoute(profile), roundTrip(DashboardRoute(profile)))
    }

    @Test
    fun onboardingRouteKeepsItsProfileOrItsAbsence() {
        assertEquals(OnboardingRoute(profile), roundTrip(OnboardingRoute(profile)))
        assertEquals(OnboardingRoute(null), roundTrip(OnboardingRoute(null)))
    }

    @Test
    fun simpleRouteComesBackAsTheSharedInstance() {
        assertSame(SimpleRoute.INSTANCE, roundTrip(SimpleRoute.INSTANCE))
    }

    @Test
    fun objectRoutesComeBackAsThemselves() {
        listOf(EmptyRoute, SplashRoute, RegistrationRoute, LoadingRoute, DashboardRoute2, BlockScreenRoute)
            .forEach { assertSame(it, roundTrip(it)) }
    }
}
