package app.documents.routing

import account.BusinessActivityType
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import app.citizenship.Citizenship
import app.push.PushPermissionStore
import app.rib.nodes.ScreenNode
import app.root.ProfileFailure
import app.root2.OnboardingRoute
import app.root2.SplashRoute
import app.user.UserProfile
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile

/**
 * The onboarding as the app reaches it: a signed-in user whose profile has no dashboard access yet
 * is sent by the root to the onboarding (RootOnboardingBuilder), which shows the loading screen
 * while it works out the user's step and then moves to that step; on its start it settles whether
 * its push prompt is still to be asked (only while notifications are off).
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
    fun aSignedInUserWithoutCitizenshipLandsInTheOnboardingOnTheCitizenshipStep() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val withoutCitizenship = profile.copy(citizenship = Citizenship.None)

        val onboarding = landInOnboarding(activity, withoutCitizenship)

        val root = activity.rootNode.interactor
        assertEquals(withoutCitizenship, (root.backstack.active.configuration as OnboardingRoute).profile)
        waitFor { onboarding.backstack.active.configuration != MessageType }
        assertEquals(ChooseCitizenship(1, 4), onboarding.backstack.active.configuration)
    }

    @Test
    fun aSignedInUserWithoutAPartnerCodeLandsOnTheWaitingScreen() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        val onboarding = landInOnboarding(activity, profile.copy(isPartnerCodeProvided = false))

        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
        waitFor { activity.findViewById<TextView>(R.id.waitingScreenTitle) != null }
        assertEquals(
            activity.getString(R.string.waiting_screen_title_registration_without_promocode),
            activity.findViewById<TextView>(R.id.waitingScreenTitle).text.toString()
        )
    }

    @Test
    fun withNotificationsOnTheOnboardingWillNotAskForThem() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        landInOnboarding(activity)

        assertTrue(pushPrompt(activity).pushPermissionWasRequested)
    }

    @Test
    fun withNotificationsOffTheOnboardingKeepsItsPromptForThem() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        landInOnboarding(activity)

        assertFalse(pushPrompt(activity).pushPermissionWasRequested)
    }

    /** A user in the middle of the onboarding: the address is the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        isAddressProvided = false,
    )

    /** Signs [profile] in past the splash, as a finished sign-in tells the root session. */
    private fun landInOnboarding(activity: RootActivity, profile: UserProfile = this.profile): OnboardingNode {
        val root = activity.rootNode.interactor
        waitFor { root.backstack.active.configuration != SplashRoute }
        root.feature.accept(ProfileFailure(profile))
        waitFor { root.backstack.active.configuration is OnboardingRoute }
        return onboardingOf(activity.rootNode)!!
    }

    /** Whether the push permission was asked, where the onboarding keeps it. */
    private fun pushPrompt(activity: RootActivity) =
        PushPermissionStore(activity.getSharedPreferences("DOC_CREATING_RULES_DATA", Context.MODE_PRIVATE))

    /** The onboarding root's interactor in [node]'s tree. */
    private fun onboardingOf(node: ScreenNode): OnboardingNode? =
        node.plugins.filterIsInstance<OnboardingNode>().firstOrNull()
            ?: node.children.firstNotNullOfOrNull { onboardingOf(it) }
}
