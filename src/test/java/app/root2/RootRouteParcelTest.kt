package app.root2

import android.app.Application
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.partnerProfile
import parcels.throughParcel

/**
 * The root back stack is saved with the activity: each route comes back from its parcel as the
 * same route, the dashboard and onboarding ones with their profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootRouteParcelTest {

    private val profile = partnerProfile

    @Test
    fun dashboardRouteKeepsItsProfile() {
        assertEquals(DashboardRoute(profile), throughParcel(DashboardRoute(profile)))
    }

    @Test
    fun onboardingRouteKeepsItsProfileOrItsAbsence() {
        assertEquals(OnboardingRoute(profile), throughParcel(OnboardingRoute(profile)))
        assertEquals(OnboardingRoute(null), throughParcel(OnboardingRoute(null)))
    }

    @Test
    fun simpleRouteComesBackAsTheSharedInstance() {
        assertSame(SimpleRoute.INSTANCE, throughParcel(SimpleRoute.INSTANCE))
    }

    @Test
    fun objectRoutesComeBackAsThemselves() {
        listOf(EmptyRoute, SplashRoute, RegistrationRoute, LoadingRoute, DashboardRoute2, BlockScreenRoute)
            .forEach { assertSame(it, throughParcel(it)) }
    }
}
