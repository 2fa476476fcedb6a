package app.documents.routing

import looper.waitFor
import org.junit.After
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The refusals as the onboarding reaches them: the server refuses a user's registration, the
 * profile the app loads says so, and the onboarding shows the refusal screen its reason picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class RefusalScreensTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server. It is started
     * before the test and shut down after it, so no refusal carries over to the next test.
     */
    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theTaxServicesRefusalShowsItsCommentsAndItsRetryLoadsTheProfileAgain() {
        // Signing in before the activity is built leaves the tokens stored, so the started app
        // takes this user as signed in.
        signedIn(backend, "79990003232")
        // The call takes the reason, the comments and a retry action. The first comment is the
        // text the screen's message view must show below.
        backend.refuseRegistration("79990003232", "DocumentsRejected", listOf("Паспорт не читается"), "Retry")
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        val onboarding = landInOnboarding(activity, serverProfile())

        waitFor { onboarding.backstack.active.configuration is RefusedByFnsScreen }
        waitFor { activity.findViewById<android.view.View>(R.id.refusalByFnsTitle) != null }
        val screen = activity.findViewById<android.view.View>(R.id.refusalByFnsTitle).parent as android.view.View
        assertEquals("Паспорт не читается", screen.findViewById<TextView>(R.id.message).text.toString())
        // Records the top configuration of every back stack emission. The loading screen only
        // passes between two refusal screens, so by the time waitFor checks, the active screen may
        // already be the refusal again.
        val stacks = ArrayList<Any>()
        onboarding.backstack.subscribe { stacks.add(it.last().configuration) }
        screen.findViewById<TextView>(R.id.button).performClick()

        // The loading screen shows while the profile is asked again; the server still refuses.
        waitFor { MessageType in stacks && onboarding.backstack.active.configuration is RefusedByFnsScreen }
    }

    @Test
    fun aUserTheServerRefusedAsADuplicateGetsTheUnderageUsersRefusal() {
        signedIn(backend, "79990003030")
        backend.refuseRegistration("79990003030", "Duplicate", listOf("Такой пользователь уже есть"))
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        val onboarding = landInOnboarding(activity, serverProfile())

        // A Duplicate reason maps to DecorationContent, which is laid out with the underage
        // refusal's title.
        waitFor { onboarding.backstack.active.configuration == DecorationContent }
        waitFor { activity.findViewById<android.view.View>(R.id.refusalByUnderageUserTitle) != null }
    }

    @Test
    fun aBlockedUserGetsThePartnersRefusalBeforeAnyStep() {
        // The citizenship is not chosen yet: the refusal still comes first.
        signedIn(backend, "79990003131")
        // There are no comments at all, and the refusal screen is still reached.
        backend.refuseRegistration("79990003131", "Blocked", emptyList())
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        val onboarding = landInOnboarding(activity, serverProfile())

        // Blocked maps to RalreZaConfiguration even though the citizenship step would otherwise
        // come first.
        waitFor { onboarding.backstack.active.configuration == RalreZaConfiguration }
        waitFor { activity.findViewById<android.view.View>(R.id.refusalByBankTitle) != null }
        assertNotNull(activity.findViewById(R.id.subtitle))
    }

}
