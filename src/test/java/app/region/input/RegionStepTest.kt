package app.region.input

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import looper.MainLooperDrained
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.RegistrationRib2
import registration2.SecuritySteps
import registration2.SnackbarType
import registration2.LoadingLayoutConfiguration as RegionRoute
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import registration2.registrationOf
import registration2.signInBySms
import registration2.tapKeypad

/**
 * The registration's region step as a new user reaches it from the start: after the promo code the
 * region input lists the regions the service knows; the one tapped is saved with the service and
 * the registration goes on to the security steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class RegionStepTest {

    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRegionTappedIsSavedAndTheRegistrationGoesOnToTheSecuritySteps() {
        val (activity, registration) = onThePromoCodeStep()
        activity.findViewById<EditText>(R.id.promoCode).setText("240517")
        waitFor { activity.findViewById<View>(R.id.nextEventButton)?.isEnabled == true }
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { registration.backStack.active.configuration == RegionRoute }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Москва").fetchSemanticsNodes().isNotEmpty() }
        assertNull(backend.regionOktmo(PHONE))
        compose.onNodeWithText("Москва").performClick()

        waitFor { registration.backStack.active.configuration is SecuritySteps }
        assertEquals("45000000", backend.regionOktmo(PHONE))
    }

    /** The app started, signed in by phone and SMS code, on the promo code step. */
    private fun onThePromoCodeStep(): Pair<RootActivity, RegistrationRib2> {
        val (activity, registration) = signInBySms(backend, PHONE)
        waitFor { registration.backStack.active.configuration == SnackbarType }
        waitFor { activity.findViewById<View>(R.id.promoCode)?.isShown == true }
        return activity to registration
    }



    private companion object {
        const val PHONE = "79001234567"
    }
}
