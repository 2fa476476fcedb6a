package app.ralreza

import android.view.View
import app.documents.routing.PlaceholderSlots
import app.documents.routing.landInOnboarding
import app.documents.routing.serverProfile
import app.documents.routing.signedIn
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * The tax-app step as the onboarding reaches it: a user registered in the tax service on their own, whose
 * onboarding waits for the tax-service app's access, gets the tax-app root; without the app on the
 * phone it offers installing it (the store's page), and once the app is there it asks for access
 * in it; the access given there, the root moves the onboarding on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class, qualifiers = "w400dp-h2000dp")
class TaxAppConnectionStepTest {

    private val backend = BackendServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theAppInstalledFromTheStoreAndAccessGivenInItMoveTheOnboardingOn() {
        signedIn(backend, PHONE)
        backend.filledOnboarding(PHONE)
        backend.state.accountByPhone(PHONE)!!.registeredIndependently = true
        backend.moveOnboarding(PHONE, "FnsPermissionsApproval")
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        val profile = serverProfile()

        val onboarding = landInOnboarding(activity, profile)
        waitFor { onboarding.backstack.active.configuration == PlaceholderSlots }
        val root = pluginOf(activity.rootNode, RalreZaRouter::class.java)!!
        waitFor { root.backstack.active.configuration == RalreZaInstallation }

        // Install: the store's page of the tax-service app.
        waitFor { activity.findViewById<View>(R.id.nextEventWithoutRalreZaButton) != null }
        activity.findViewById<View>(R.id.nextEventButton)!!.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("market://details?id=$TAX_APP", shadowOf(app).nextStartedActivity.data.toString())

        // Back from the store with the app installed: the root asks for access in it.
        installTaxApp()
        controller.pause().resume()
        waitFor { root.backstack.active.configuration == SoldaNia(true) }
        waitFor { activity.findViewById<View>(R.id.soldaNiaInputDescription) != null }
        activity.findViewById<View>(R.id.nextEventButton).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(TAX_APP, shadowOf(app).nextStartedActivity.component!!.packageName)

        // Access given in the tax-service app; back in this one, the user confirms it.
        backend.giveAccessInTaxApp(PHONE)
        controller.pause().resume()
        waitFor { activity.findViewById<android.widget.TextView>(R.id.nextEventButton).text == activity.getString(R.string.my_tax_give_access_access_was_given) }
        activity.findViewById<View>(R.id.nextEventButton).performClick()

        // The access checked, the onboarding has the service go on with the registration.
        waitFor { backend.state.accountByPhone(PHONE)!!.status == "Registered" }
    }

    private companion object {
        const val PHONE = "79001230032"
    }
}
