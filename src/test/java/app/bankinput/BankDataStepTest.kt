package app.bankinput

import app.documents.routing.citizenInOnboarding
import account.BusinessActivityType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.documents.routing.BankDataInput
import app.documents.routing.WaitingScreen
import android.os.Looper
import app.ui.compose.SearchRibComposeHost
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import looper.MainLooperDrained
import org.junit.Rule
import app.rib.nodes.ScreenNode
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import server.BackendServer
import server.partnerProfile

/**
 * The bank data step as the onboarding reaches it: a user whose profile lacks the bank data gets
 * the bank data step (app.bankinput.BankDataInputRootNode over the form, bankinput.BankDataInputBuilder);
 * a tap on the bank field opens the bank search, the bank picked there fills the bank and its BIC, the
 * account typed in full enables the next button, and the next button saves the BIC and account at
 * the service; the onboarding then loads the profile again and leaves the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class BankDataStepTest {

    private val backend = BackendServer()
    private val phone = "79990002424"

    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theBankPickedInTheSearchAndTheAccountAreSavedAtTheServer() {
        val (activity, onboarding) = citizenInOnboarding(backend, phone, profile)
        waitFor { onboarding.backstack.active.configuration is BankDataInput }
        waitFor { activity.findViewById<TextView>(R.id.bankEditText) != null }
        val next = activity.findViewById<TextView>(R.id.nextEventButton)
        assertFalse(next.isEnabled)

        // The bank field opens the bank search over the form.
        activity.findViewById<TextView>(R.id.bankEditText).performClick()
        // The field takes the tap after a short delay (it hides the keyboard first).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val bankStack = pluginOf(activity.rootNode, BankDataInputRouter::class.java)!!.routingSource
        waitFor { bankStack.active.configuration is SearchBankScreen }
        waitFor { searchSheetOf(activity.rootNode) != null }
        // The user types a BIC and taps the bank the sheet found; the sheet closes.
        compose.onNodeWithTag("SearchRibField").performTextReplacement("044525225")
        val bank = hasText("ПАО Сбербанк") and hasAnyAncestor(hasTestTag("SearchRibResults"))
        compose.waitUntil(10_000) { compose.onAllNodes(bank).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(bank)[0].performClick()
        waitFor { bankStack.active.configuration is MainBankDataInputScreen }
        waitFor { activity.findViewById<TextView>(R.id.bicEditText).text.toString() == "044525225" }
        assertEquals("ПАО Сбербанк", activity.findViewById<TextView>(R.id.bankEditText).text.toString())

        // The account field formats the digits typed in their 3-2-3-1-11 groups.
        activity.findViewById<EditText>(R.id.accountEditText).setText("40817810899910004312")
        waitFor { next.isEnabled }
        assertEquals("408 17 810 8 99910004312", activity.findViewById<EditText>(R.id.accountEditText).text.toString())
        next.performClick()

        waitFor { backend.bankAccount(phone) != null }
        assertEquals("044525225" to "40817810899910004312", backend.bankAccount(phone))
        // The step is done: the onboarding asks the server's profile again and shows the step it says
        // is next; the server knows of no partner code for the user, so that is the waiting screen.
        waitFor { onboarding.backstack.active.configuration is WaitingScreen }
    }

    @Test
    fun aCompanysAccountIsRefusedAndTheStepStaysWithTheDataEntered() {
        val (activity, onboarding) = citizenInOnboarding(backend, phone, profile)
        waitFor { onboarding.backstack.active.configuration is BankDataInput }
        waitFor { activity.findViewById<TextView>(R.id.bankEditText) != null }
        val steps = ArrayList<Any>()
        onboarding.backstack.subscribe { steps.add(it.last().configuration) }

        val root = pluginOf(activity.rootNode, MainBankDataInputNode::class.java)!!
        root.handleBankSearchNews(bank.search.FoundBankItem(fieldpair.FieldName("ПАО Сбербанк", "044525225")))
        activity.findViewById<EditText>(R.id.accountEditText).setText("40702810399910004312")
        val next = activity.findViewById<TextView>(R.id.nextEventButton)
        waitFor { next.isEnabled }
        next.performClick()

        // The loading screen shows while the service checks the account, then goes: the step is back.
        waitFor { app.documents.routing.MessageType in steps && onboarding.backstack.active.configuration is BankDataInput }
        assertEquals(null, backend.bankAccount(phone))
        assertEquals("ПАО Сбербанк", activity.findViewById<TextView>(R.id.bankEditText).text.toString())
        // The service's message shows over the step, in the error banner.
        waitFor { activity.findViewById<View>(R.id.NotificationBanner) != null }
        assertEquals("Это не счёт физического лица", activity.findViewById<View>(R.id.NotificationBanner).findViewById<TextView>(R.id.text).text.toString())
    }

    /** A user in the middle of the onboarding: the bank data are the step left. */
    private val profile = partnerProfile.copy(
        hasDashboardAccess = false,
        registrationStatus = BusinessActivityType.NotRegistered,
        bankBic = null,
        bankAccountNumber = null,
    )

    /** The bank search sheet's view, once the sheet shows. */
    private fun searchSheetOf(node: ScreenNode): SearchRibComposeHost? =
        node.host as? SearchRibComposeHost ?: node.children.firstNotNullOfOrNull { searchSheetOf(it) }
}
