package app.documents.routing

import account.BusinessActivityType
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.citizenship.Citizenship
import app.chat.BridatecApp
import app.push.PushPermissionStore
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.business.GoogleMessageService
import ru.selnotix.library.presentation.BridatecActivity
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile
import ui.laidOut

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

    /** The waiting screen's "write to the chat" signs the user in to the support chat, then opens it. */
    @Test
    fun theWaitingScreensChatButtonOpensTheSupportChat() {
        val (activity, onboarding) = citizenInOnboarding(backend, "79990005656", profile.copy(isPartnerCodeProvided = false))
        fun tapChat() = activity.findViewById<View>(R.id.waitingScreenButton).also { b -> waitFor { b.isShown } }.performClick()
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }

        // The first tap signs the user's contact in to the chat under the loading layout; the waiting screen comes back.
        tapChat()
        waitFor { BridatecApp.instance!!.contact.contactIdentifier != null && activity.findViewById<View>(R.id.waitingScreenButton)?.isShown == true }
        tapChat()
        assertEquals(BridatecActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun onTheCitizenshipStepTheChosenCitizenshipIsSavedAtTheServer() {
        signedIn(backend, "79990001122")
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val onboarding = landInOnboarding(activity, profile.copy(citizenship = Citizenship.None))
        waitFor { onboarding.backstack.active.configuration == ChooseCitizenship(1, 4) }

        // The step's list comes from the server's dictionary; the user picks Kazakhstan and goes on.
        waitFor { (activity.findViewById<RecyclerView>(R.id.citizenshipRecycler)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.citizenshipRecycler).laidOut()
        val kazakhstan = (0 until list.childCount).map { list.getChildAt(it) as RadioButton }
            .single { it.text.toString() == Citizenship.KAZ.title }
        kazakhstan.performClick()
        waitFor { activity.findViewById<View>(R.id.nextEventButton).isEnabled }
        activity.findViewById<View>(R.id.nextEventButton).performClick()

        waitFor { backend.citizenship("79990001122") == "KZ" }
        // The onboarding asks the server's profile again: without a partner code, the waiting screen is next.
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    /**
     * The service's processing stages, each its waiting screen; the screen shown asks the
     * service again once its time is up (30 seconds, 5 in the background processing) and shows the
     * stage the service has moved on to.
     */
    @Test
    fun eachStageOfTheServiceShowsItsWaitingScreenAtTheNextRecheck() {
        val phone = "79990003434"
        val (activity, shown) = onTheInfoProcessingWaitingScreen(phone)

        for ((stage, title, seconds) in listOf(
            Triple("FnsRegistrationPrecheck", R.string.waiting_screen_title_fns_registration, 30L),
            Triple("FnsRegistrationProcess", R.string.waiting_screen_title_waiting_for_registration_in_fns, 30L),
            Triple("BackgroundProcessing", R.string.waiting_screen_title_background_processing, 30L),
            Triple("DocumentSigningInvitation", R.string.waiting_screen_title_connect_with_manager, 5L),
        )) {
            backend.moveOnboarding(phone, stage)
            ShadowLooper.idleMainLooper(seconds - 1, TimeUnit.SECONDS)
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
            assertNotEquals(stage, title, shown())
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            waitFor { shown() == title }
        }
        waitFor { activity.findViewById<TextView>(R.id.waitingScreenTitle)?.text == activity.getString(R.string.waiting_screen_title_connect_with_manager) }
    }

    /**
     * [phone]'s signed-in user, its onboarding filled in ([prepare] may change the service's side
     * further) and at the service's InfoProcessing stage, on its waiting screen; with the title shown.
     */
    private fun onTheInfoProcessingWaitingScreen(phone: String, prepare: () -> Unit = {}): Pair<RootActivity, () -> Int?> {
        signedIn(backend, phone)
        backend.filledOnboarding(phone)
        backend.moveOnboarding(phone, "InfoProcessing")
        prepare()
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val onboarding = landInOnboarding(activity, serverProfile())
        val shown = { (onboarding.backstack.active.configuration as? WaitingScreen)?.title }
        waitFor { shown() == R.string.waiting_screen_title_info_processing }
        return activity to shown
    }

    /** An "OnboardNotifications" push received while the onboarding shows has it check and load the stage the service moved to. */
    @Test
    fun anOnboardNotificationsPushHasTheOnboardingLoadTheStageTheServiceMovedTo() {
        val phone = "79990003535"
        val (_, shown) = onTheInfoProcessingWaitingScreen(phone) { backend.giveAccessInTaxApp(phone) }

        backend.moveOnboarding(phone, "FnsRegistrationPrecheck")
        Robolectric.setupService(GoogleMessageService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("clickAction", "OnboardNotifications") }))
        waitFor { shown() == R.string.waiting_screen_title_fns_registration }
    }

    @Test
    fun withNotificationsOnTheOnboardingWillNotAskForThem() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()

        landInOnboarding(activity, profile)

        assertTrue(pushPrompt(activity).pushPermissionWasRequested)
    }

    @Test
    fun withNotificationsOffTheOnboardingKeepsItsPromptForThem() {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        landInOnboarding(activity, profile)

        assertFalse(pushPrompt(activity).pushPermissionWasRequested)
    }

    /** A user in the middle of the onboarding: the address is the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        isAddressProvided = false,
    )

    /** Whether the push permission was asked, where the onboarding keeps it. */
    private fun pushPrompt(activity: RootActivity) =
        PushPermissionStore(activity.getSharedPreferences("DOC_CREATING_RULES_DATA", Context.MODE_PRIVATE))
}
