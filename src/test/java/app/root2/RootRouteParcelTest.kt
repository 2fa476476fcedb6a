package app.root2

import account.BusinessActivityType
import account.EmploymentStatus
import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import app.citizenship.Citizenship
import app.user.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The root back stack is saved with the activity: each route comes back from its parcel as the
 * same route, the dashboard and onboarding ones with their profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootRouteParcelTest {

    private val profile = UserProfile(
        id = "u-1", phoneNumber = "79990001122", phoneNumberConfirmed = true, email = "a@b.ru",
        emailConfirmed = false, hasPassword = true, hasCodeword = false, givenName = "Иван",
        familyName = "Петров", middleName = "", codewordHint = "кот", citizenship = Citizenship.RUS,
        registrationStatus = BusinessActivityType.Refused, refusedInfo = null,
        fnsRegistrationClarificationInfo = null, onboardStatus = EmploymentStatus.Completed,
        isPartnerCodeProvided = true, partnerId = "p-7", isRegisteredIndependently = false,
        isRegionProvided = true, canContinueRegistration = false, isDocumentsUploaded = true,
        isAddressProvided = true, bankAccountNumber = null, bankBic = "044525225",
        hasResidencePermit = false, usesPassportInsteadOfId = true, shouldReviewPermissions = false,
        hasDashboardAccess = true
    )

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
