package app.bankaccount.routing

import dashboard.rib.pinSessionOf
import dashboard.rib.onTheDashboard
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sso.api.SsoApi
import app.root2.DashboardRoute
import looper.waitFor
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration2.pluginOf
import ru.mirorio.app.RootActivity
import ru.mirorio.business.GoogleApp
import ru.mirorio.onboarding.ribs.repository.dto.SaveCitizenshipRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SaveRegionRequestDto
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto
import ru.selnotix.sol.R
import server.BackendServer
import ui.textView

/**
 * From the start: a registered user signs in with the PIN, the dashboard shows,
 * and its profile button opens the profile container (app.dashboard2.Profile route), which shows
 * the profile menu as a sheet with its five sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ProfileStartTest {

    private val backend = BackendServer()

    @Before
    fun start() {
        backend.start()
        val earlier = pinSessionOf(backend, PHONE, "1357")
        val selfEmployed = earlier.client.createApi(SelfEmployedApi::class.java)
        selfEmployed.submitIndependent(SaveRegionRequestDto("45000000")).blockingAwait()
        selfEmployed.saveCitizenship(SaveCitizenshipRequestDto("RU")).blockingAwait()
        selfEmployed.getProceedInfo().blockingAwait()
        earlier.client.createApi(SsoApi::class.java).setCodeword(SetCodewordRequestDto("Мурзик", "кот")).blockingAwait()
        backend.state.accountByPhone(PHONE)!!.apply {
            bankBic = "044525225"
            bankAccountNumber = "40817810000000000051"
        }
    }

    private fun openProfileMenu(): RootActivity {
        val activity = onTheDashboard("1357")
        activity.findViewById<View>(R.id.profileButton).performClick()
        waitFor { (activity.findViewById<RecyclerView>(R.id.profileRecyclerView)?.childCount ?: 0) == 5 }
        return activity
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theDashboardsProfileButtonOpensTheProfileMenu() {
        val activity = openProfileMenu()
        val root = activity.rootNode.interactor
        val container = pluginOf(activity.rootNode, ProfileRootNode::class.java)!!
        val profile = (root.backstack.active.configuration as DashboardRoute).profile
        assertEquals(listOf<Any>(ProfileRoute(profile)), container.backStack.elements.map { it.configuration })
        val rows = activity.findViewById<RecyclerView>(R.id.profileRecyclerView)
        assertEquals(
            activity.getString(R.string.profile_title_requisites),
            rows.getChildAt(0).findViewById<TextView>(R.id.profileName).text.toString()
        )
        assertTrue(rows.isShown)
    }

    /** The bank requisites as the app joins them: the menu's requisites row opens the bank requisites root. */
    @Test
    fun theRequisitesRowShowsTheSavedBankAccount() {
        val activity = openProfileMenu()

        activity.findViewById<RecyclerView>(R.id.profileRecyclerView).getChildAt(0).performClick()

        waitFor { activity.findViewById<View>(R.id.editBankRequisitesButton)?.isShown == true }
        val container = pluginOf(activity.rootNode, ProfileRootNode::class.java)!!
        assertTrue(container.backStack.active.configuration is RequisitesRoute)
        assertEquals("044525225", activity.findViewById<TextView>(R.id.bank_bic).text.toString())
        assertEquals("408 17 810 0 00000000051", activity.findViewById<TextView>(R.id.accountNumber).text.toString())
    }

    /** Back on the requisites sheet closes the requisites root (its start shows nothing): the menu shows again. */
    @Test
    fun backFromTheRequisitesReturnsToTheProfileMenu() {
        val activity = openProfileMenu()
        activity.findViewById<RecyclerView>(R.id.profileRecyclerView).getChildAt(0).performClick()
        waitFor { activity.findViewById<View>(R.id.editBankRequisitesButton)?.isShown == true }

        activity.onBackPressedDispatcher.onBackPressed()

        waitFor { activity.findViewById<View>(R.id.profileRecyclerView)?.isShown == true }
        val container = pluginOf(activity.rootNode, ProfileRootNode::class.java)!!
        assertTrue(container.backStack.active.configuration is ProfileRoute)
    }

    /**
     * The requisites and bank data joined: the requisites' edit opens the bank data input on the saved
     * account; the new account is checked by the service, then by the codeword, and saved.
     */
    @Test
    fun anEditCheckedByTheCodewordSavesTheNewAccount() {
        val activity = openRequisitesEdit()
        assertEquals("044525225", activity.findViewById<TextView>(R.id.bicEditText).text.toString())
        activity.findViewById<EditText>(R.id.accountEditText).setText("40817810899910004312")
        val next = activity.findViewById<View>(R.id.nextEventButton)
        waitFor { next.isEnabled }
        next.performClick()

        waitFor { activity.findViewById<View>(R.id.codewordEditText)?.isShown == true }
        val container = pluginOf(activity.rootNode, ProfileRootNode::class.java)!!
        assertTrue(container.backStack.active.configuration is RequisitesRoute)
        // The check's sheet shows over the edit's, which has a next button of the same id.
        val codeword = activity.findViewById<EditText>(R.id.codewordEditText)
        val checkNext = generateSequence(codeword.parent as ViewGroup) { it.parent as? ViewGroup }
            .firstNotNullOf { it.findViewById<View>(R.id.nextEventButton) }
        codeword.setText("мурзик")
        waitFor { checkNext.isEnabled }
        checkNext.performClick()

        waitFor { backend.state.accountByPhone(PHONE)!!.bankAccountNumber == "40817810899910004312" }
        waitFor { activity.findViewById<View>(R.id.codewordEditText) == null }
    }

    @Test
    fun anAccountTheServiceRefusesStaysOnTheEditWithTheServicesMessage() {
        val activity = openRequisitesEdit()
        // Not an account of this BIC's bank: the service refuses it after the loading screen.
        activity.findViewById<EditText>(R.id.accountEditText).setText("40817810200005556677")
        val next = activity.findViewById<View>(R.id.nextEventButton)
        waitFor { next.isEnabled }
        next.performClick()

        waitFor { activity.window.decorView.textView("Счёт не относится к этому банку") != null }
        assertTrue(activity.findViewById<View>(R.id.accountEditText).isShown)
        assertEquals("40817810000000000051", backend.state.accountByPhone(PHONE)!!.bankAccountNumber)
    }

    /** The requisites from the profile menu, then their edit: the bank data input on the saved account. */
    private fun openRequisitesEdit(): RootActivity {
        val activity = openProfileMenu()
        activity.findViewById<RecyclerView>(R.id.profileRecyclerView).getChildAt(0).performClick()
        waitFor { activity.findViewById<View>(R.id.editBankRequisitesButton)?.isShown == true }
        activity.findViewById<View>(R.id.editBankRequisitesButton).performClick()
        waitFor { activity.findViewById<TextView>(R.id.accountEditText)?.isShown == true }
        return activity
    }

    private companion object {
        const val PHONE = "79001250051"
    }
}
