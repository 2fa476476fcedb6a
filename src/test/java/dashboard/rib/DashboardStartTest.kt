package dashboard.rib

import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di3.ScopedStoreAccessor
import app.root2.DashboardRoute
import app.scope.Key
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.selnotix.sol.R
import server.AppSso
import server.BackendServer
import registration2.pluginOf
import registration2.tapKeypad

/**
 * Job 34 from the start: a user registered as self-employed (dashboard access) who set a PIN
 * signs in with it, and the root opens the dashboard container, which shows the dashboard screen
 * with the user's name and its cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class DashboardStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        val app = GoogleApp.mobileApp.appComponent
        // No biometry: the AndroidKeyStore it needs is not in the JVM.
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val pinService = ScopedStoreAccessor(app, Key()).ssoService().jwtRepository.pinService
        val earlier = AppSso(backend, app.context)
        earlier.signIn(PHONE)
        val selfEmployed = earlier.client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
        pinService.setPin("2468", earlier.jwtRepository.getRefreshToken()!!.toByteArray()).blockingFirst()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRegisteredUserLandsOnTheDashboardWithItsCards() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.pinField)?.isShown == true }
        tapKeypad(activity.window.decorView, "2468")

        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration is DashboardRoute }
        waitFor { activity.findViewById<RecyclerView>(R.id.dashboardRecycler)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(pluginOf(activity.rootNode, DashboardInteractor::class.java) != null)
        val profile = (root.backstack.active.configuration as DashboardRoute).profile
        assertEquals(
            "${profile.familyName} ${profile.givenName} ${profile.middleName}",
            activity.findViewById<ru.selnotix.design.toolbar.Toolbar>(R.id.toolbar).title
        )
        assertTrue(activity.findViewById<View>(R.id.dashboardRecycler).isShown)
    }

    private companion object {
        const val PHONE = "79001250034"
    }
}
