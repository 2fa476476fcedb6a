package app.promocode2

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.RegistrationRib2
import registration2.LoadingLayoutConfiguration as RegionRoute
import registration2.SnackbarType as PromoCodeRoute
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import registration2.registrationOf
import registration2.signInBySms
import registration2.tapKeypad

/**
 * The promo code a link gave (promocode/<id>, which the root keeps): once the new user has signed in
 * by SMS code the registration applies it instead of asking for one, and forgets it; a code the
 * service refuses leaves the user on the promo code step, as without a link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PromoCodeLinkTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theLinksPromoCodeIsAppliedAfterTheSmsCodeAndTheRegistrationGoesOnToTheRegion() {
        keptPromoCode("240517")

        val registration = signedInBySms()

        waitFor { registration.backStack.active.configuration == RegionRoute }
        assertEquals("240517", backend.partnerCode(PHONE))
        assertNull(promoCodes().getString(KEY, null))
    }

    @Test
    fun aPromoCodeTheServiceRefusesLeavesTheUserOnThePromoCodeStep() {
        keptPromoCode("000000")

        val registration = signedInBySms()

        waitFor { registration.backStack.active.configuration == PromoCodeRoute }
        assertNull(backend.partnerCode(PHONE))
        assertNull(promoCodes().getString(KEY, null))
    }

    /** What the root keeps for a promocode/<id> link (RootActor's ApplyPromoCode). */
    private fun keptPromoCode(id: String) = promoCodes().edit().putString(KEY, id).commit()

    private fun promoCodes() =
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("PROMO_CODE_DATA", Context.MODE_PRIVATE)

    /** The app started and the new user signed in by phone and SMS code. */
    private fun signedInBySms(): RegistrationRib2 {
        val (activity, registration) = signInBySms(backend, PHONE)
        return registration
    }



    private companion object {
        const val PHONE = "79001234567"
        const val KEY = "PROMOCODE_ID"
    }
}
