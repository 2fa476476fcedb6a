package app.documents.routing

import android.app.Application
import android.os.Parcelable
import app.citizenship.Citizenship
import app.view.ButtonType
import app.view.WaitingScreenButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import parcels.throughParcel

/**
 * The onboarding back stack is saved with its screen: each step comes back from its
 * parcel as the same step, the waiting screen with its timer and its button or none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingRouteParcelTest {

    @Test
    fun theWaitingScreenKeepsItsTimerAndButton() {
        val withButton = WaitingScreen(
            R.raw.animated_checkmark, R.string.app_name, R.string.app_name, 30_000L,
            WaitingScreenButton(ButtonType.CHAT, R.string.app_name),
        )
        assertEquals(withButton, throughParcel(withButton))

        val without = WaitingScreen(R.raw.animated_double_arrow, R.string.app_name, R.string.app_name, 5_000L, null)
        assertEquals(without, throughParcel(without))
    }

    @Test
    fun theStepsComeBackAsTheSameSteps() {
        val upload = UploadDocuments(3, 5, Citizenship.KAZ, true, false)
        assertEquals(upload, throughParcel(upload))
        assertEquals(ChooseCitizenship(1, 5, null), throughParcel(ChooseCitizenship(1, 5, null)))
        assertSame(PlaceholderSlots, throughParcel(PlaceholderSlots))
        assertSame(ReadyScreen, throughParcel(ReadyScreen))
    }
}
