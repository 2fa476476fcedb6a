package refusal

import android.view.ViewGroup
import android.widget.TextView
import app.documents.routing.RefusedByBankScreen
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
import org.robolectric.annotation.Config
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer

/**
 * The bank's refusal as the onboarding reaches it: the bank refused a document (the
 * passport, the selfie or the address), the profile the app loads says so, and the onboarding shows
 * the bank's refusal screen with the bank's comments numbered one a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class RefusalByBankTest {

    private val backend = BackendServer()
    private val phone = "79990003434"

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aRejectedPassportShowsTheBanksRefusalWithItsCommentsNumbered() {
        signedIn(backend, phone)
        backend.refuseRegistration(phone, "PassportRejected", listOf("Паспорт не читается", "Нет страницы с пропиской"))
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val profile = serverProfile()
        val onboarding = landInOnboarding(activity, profile)

        waitFor { onboarding.backstack.active.configuration is RefusedByBankScreen }
        waitFor { activity.findViewById<ViewGroup>(R.id.clarificationMessagesContainer) != null }
        val rows = activity.findViewById<ViewGroup>(R.id.clarificationMessagesContainer)
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            row.findViewById<TextView>(R.id.index).text.toString() + " " + row.findViewById<TextView>(R.id.message).text
        }
        assertEquals(listOf("1. Паспорт не читается", "2. Нет страницы с пропиской"), shown)
    }
}
