package registration2

import android.app.Application
import android.os.Parcelable
import app.account.ProfileParcelable
import app.model2.ListPayload
import app.model2.ProfileOnlyPayload
import emailconfirm.EmailConfirmState
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import steps.state.SavedState
import steps.state.StepsState
import java.util.UUID
import server.partnerProfile
import parcels.throughParcel

/**
 * The registration root's back stack and the security steps' state are saved with the activity:
 * the password and security-steps routes come back with their payloads, and the steps container
 * resumes at the step it was on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationRouteParcelTest {

    private val profile = partnerProfile

    @Test
    fun passwordAndSecurityStepsRoutesKeepTheirPayloads() {
        assertEquals(EnterPassword(ProfileOnlyPayload(profile)), throughParcel(EnterPassword(ProfileOnlyPayload(profile))))

        val steps = ListPayload(listOf(PlaceholderSlots, null, SnackbarType), true, "u-1", UUID.randomUUID())
        val restored = (throughParcel(SecuritySteps(steps)) as SecuritySteps).payload
        assertEquals(steps, restored)
        assertEquals(listOf(PlaceholderSlots, null, SnackbarType), restored.items)
        assertTrue(restored.flag)
        assertEquals("u-1", restored.label)
    }

    @Test
    fun stepsContainerResumesAtItsStep() {
        val state = StepsState(currentStepIndex = 1, idUser = "u-1", allSteps = listOf(PlaceholderSlots, SnackbarType))
        val saved = throughParcel(state.toParcelable()) as SavedState
        val restored = state.copy(currentStepIndex = 0).fromParcelable(saved) as StepsState
        assertEquals(state, restored)
        assertTrue(restored.enabled)
        // Any other saved value leaves the state as it is.
        assertSame(state, state.fromParcelable(PlaceholderSlots))
        assertFalse(state.enabled)
    }

    @Test
    fun passwordSignInProfileAndEmailConfirmationComeBack() {
        assertEquals(profile, (throughParcel(ProfileParcelable(profile)) as ProfileParcelable).profile)

        // Only the e-mail is saved: a restore keeps the sending state this screen has now.
        val sent = EmailConfirmState("a@b.ru", LoadingSuccess(Unit))
        val restored = EmailConfirmState("", null).fromParcelable(throughParcel(sent.toParcelable())!!) as EmailConfirmState
        assertEquals(EmailConfirmState("a@b.ru", null), restored)
        assertTrue(restored.enabled)
    }
}
