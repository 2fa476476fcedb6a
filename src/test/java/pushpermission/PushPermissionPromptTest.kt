package pushpermission

import app.documents.routing.signedIn
import app.documents.routing.landInOnboarding
import account.BusinessActivityType
import account.EmploymentStatus
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.documents.routing.AllPermissionsConfiguration
import app.documents.routing.OnboardingNode
import app.documents.routing.WaitingScreen
import app.push.PushPermissionStore
import looper.MainLooperDrained
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
 * The onboarding's push permission prompt as the app reaches it: a user whose data are all in and
 * checked by the service, with notifications off, is asked once (RibPushPermissionBuilder, pushed by
 * the onboarding root) before the waiting screen; either answer takes the onboarding on, and the
 * prompt does not come back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class PushPermissionPromptTest {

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
    fun notNowTakesTheOnboardingOnWithoutAskingAndThePromptIsNotShownAgain() {
        val (activity, onboarding) = onThePrompt()

        compose.onNodeWithText(activity.getString(R.string.push_permission_cancel)).performClick()

        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
        assertTrue(shadowOf(activity).lastRequestedPermission == null)
        assertTrue(pushPrompt(activity).pushPermissionWasRequested)
        // The onboarding works the step out again: the prompt is not among them any more.
        onboarding.feature.accept(app.event3.Back.INSTANCE)
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
        assertFalse(onboarding.backstack.active.configuration == AllPermissionsConfiguration)
    }

    @Test
    fun continueAsksTheSystemForNotificationsAndGoesOnOnceAnswered() {
        val (activity, onboarding) = onThePrompt()

        compose.onNodeWithText(activity.getString(R.string.push_permission_continue)).performClick()

        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The person allows them in the system's dialog.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    /** A signed-in user past every data step, notifications off, on the push permission prompt. */
    private fun onThePrompt(): Pair<RootActivity, OnboardingNode> {
        signedIn(PHONE)
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val onboarding = landInOnboarding(activity, checkedProfile)
        waitFor { onboarding.backstack.active.configuration == AllPermissionsConfiguration }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(activity.getString(R.string.push_permission_title)).fetchSemanticsNodes().isNotEmpty()
        }
        return activity to onboarding
    }

    /** A user whose data, documents and bank account are in, checked by the service. */
    private val checkedProfile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        bankAccountNumber = "40817810099910004312",
        onboardStatus = EmploymentStatus.InfoProcessing,
    )

    /** Signs [phone] in, its onboarding filled and at the service's check. */
    private fun signedIn(phone: String) {
        signedIn(backend, phone)
        backend.filledOnboarding(phone)
        backend.moveOnboarding(phone, "InfoProcessing")
    }

    /** Whether the push permission was asked, where the onboarding keeps it. */
    private fun pushPrompt(activity: RootActivity) =
        PushPermissionStore(activity.getSharedPreferences("DOC_CREATING_RULES_DATA", Context.MODE_PRIVATE))

    private companion object {
        const val PHONE = "79990001122"
    }
}
