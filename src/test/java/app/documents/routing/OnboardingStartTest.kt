package app.documents.routing

import account.BusinessActivityType
import android.view.View
import app.rib.nodes.ScreenNode
import app.root.ProfileFailure
import app.root2.OnboardingRoute
import app.root2.SplashRoute
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile

/**
 * The onboarding as the app reaches it: a signed-in user whose profile has no dashboard access yet
 * is sent by the root to the onboarding (RootOnboardingBuilder), which shows the loading screen
 * while it works out the user's step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class OnboardingStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aSignedInUserWithoutDashboardAccessLandsInTheOnboardingWhichLoadsFirst() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration != SplashRoute }
        val profile = partnerProfile.copy(
            hasDashboardAccess = false,
            registrationStatus = BusinessActivityType.NotRegistered,
            isAddressProvided = false,
        )

        // What a finished sign-in tells the root session.
        root.feature.accept(ProfileFailure(profile))
        waitFor { root.backstack.active.configuration is OnboardingRoute }

        assertEquals(profile, (root.backstack.active.configuration as OnboardingRoute).profile)
        val onboarding = onboardingOf(activity.rootNode)!!
        assertEquals(MessageType, onboarding.backstack.active.configuration)
        assertTrue(activity.findViewById<View>(R.id.loadingLayout)!!.isShown)
    }

    /** The onboarding root's interactor in [node]'s tree. */
    private fun onboardingOf(node: ScreenNode): OnboardingNode? =
        node.plugins.filterIsInstance<OnboardingNode>().firstOrNull()
            ?: node.children.firstNotNullOfOrNull { onboardingOf(it) }
}
