/*
 * Drives a returning self-employed user from app launch to the dashboard under Robolectric. Setup
 * signs in once against a local BackendServer, keeps a PIN-encrypted session and makes the
 * onboarding calls. The test then launches the app, enters the same PIN and checks the dashboard's
 * plugin, toolbar title and card list.
 */
package dashboard.rib

import dashboard.rib.pinSessionOf
import dashboard.rib.onTheDashboard
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.root2.DashboardRoute
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.selnotix.sol.R
import server.BackendServer
import registration2.pluginOf

/**
 * From the start: a user registered as self-employed (dashboard access) who set a PIN
 * signs in with it, and the root opens the dashboard container, which shows the dashboard screen
 * with the user's name and its cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class DashboardStartTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in start
     * and shut down in stop.
     */
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        // This PIN must equal the one the test enters through onTheDashboard, or the PIN screen
        // will not unlock.
        val earlier = pinSessionOf(backend, PHONE, "2468")
        val selfEmployed = earlier.client.createApi(SelfEmployedApi::class.java)
        // blockingAwait finishes each call before the next one, and before any test launches the
        // app, so the server has all three when the dashboard loads.
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRegisteredUserLandsOnTheDashboardWithItsCards() {
        val activity = onTheDashboard("2468")

        val root = activity.rootNode.interactor
        waitFor { activity.findViewById<RecyclerView>(R.id.dashboardRecycler)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(pluginOf(activity.rootNode, DashboardInteractor::class.java) != null)
        // The expected title comes from the profile the active route was given, so the test does
        // not hard-code a name; the cast throws if another route is active.
        val profile = (root.backstack.active.configuration as DashboardRoute).profile
        // The title is the family, given and middle names, joined by single spaces.
        assertEquals(
            "${profile.familyName} ${profile.givenName} ${profile.middleName}",
            activity.findViewById<ru.selnotix.design.toolbar.Toolbar>(R.id.toolbar).title
        )
        // isShown is true only when the recycler and all its ancestors are visible and attached.
        assertTrue(activity.findViewById<View>(R.id.dashboardRecycler).isShown)
    }

    private companion object {
        const val PHONE = "79001250034"
    }
}
