/*
 * Tests the receipt form as CreateCheckBuilder builds it, hosted in a small activity whose
 * CoordinatorLayout takes the bottom sheets. Each test first signs a self-employed user in at the
 * BackendServer and stores that user's tokens in the profile component's jwtRepository, which is
 * the scope the builder gets. The tests then tap the form's views and idle the main looper so
 * sheets open and close and the form redraws. The Compose search sheet is driven through the
 * compose rule. News meant for the receipts root are collected from FormActivity.toRoot, and the
 * posted receipt is read back through FnsChecksRepository.
 */
package app.booking

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bottomsheet.BottomSheetPresenter
import ui.resolver.Resolver
import android.widget.LinearLayout
import android.widget.TextView
import app.download.BuildParams
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode
import app.scope.Key
import app.sso.api.SsoApi
import base.BaseActivity
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import k2.Customisations
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import looper.MainLooperDrained
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.signInBySms
import server.signInSelfEmployed

/**
 * The receipt form as its builder makes it, on the app's profile component (signed in),
 * against the backend stand-in: for a person's receipt, a service line is added through the line
 * editor that opens over the form, and the receipt is issued; the form tells the receipts root that
 * it is posting and then the new receipt's link, and the receipt is listed by the tax service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class CreateReceiptScreenTest {

    /**
     * Stands where the root activity would be: the form is its rib, and the form's sheets are
     * placed over its screen.
     */
    class FormActivity : BaseActivity() {
        /**
         * Passed to the builder as the form's output to the receipts root; tests subscribe to it
         * to see that news.
         */
        val toRoot = ActionsRibNews()

        /** The screen, as the root activity's: the sheets (the line editor) show over it. */
        lateinit var screen: CoordinatorLayout

        /**
         * The theme and screen are both set before super.onCreate, so they already exist when
         * views are made and when createRib hands screen to the BottomSheetPresenter.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Blanc)
            screen = CoordinatorLayout(this)
            super.onCreate(savedInstanceState)
            setContentView(screen)
        }

        /**
         * The bottom sheet presenter goes into the build context through its Resolver. Its back
         * callback goes through the activity's back dispatcher, and savedInstanceState goes to
         * both the context and the presenter.
         */
        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
                resolver = Resolver.of(BottomSheetPresenter(this, savedInstanceState, screen) { onBackPressedDispatcher.onBackPressed() }),
            )
            // This is the same profile scope that the tests fill with tokens through
            // acquireWith(Key()), so the form's calls are made as the signed-in user.
            return CreateCheckBuilder(GoogleApp.mobileApp.appComponent.getProfileScope(), toRoot)
                .build(BuildParams(Payload(null), buildContext))
        }
    }

    private val backend = BackendServer()

    /**
     * Schedulers.trampoline() runs scheduled work on the thread that schedules it, so the form's
     * Rx work has finished by the time a click and an idle return.
     */
    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    /**
     * Order 0 makes MainLooperDrained the outer rule, wrapped around the compose rule.
     */
    @get:Rule(order = 0)
    val drained = MainLooperDrained()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun aReceiptWithAServiceLineIsPostedAndListed() {
        val phone = "79123456788"
        // The user is signed in twice: this client reads receipts back for the test, and the SMS
        // tokens below go to the form's session. Both use the same device id.
        val client = backend.signInSelfEmployed(phone, "device-8")
        val repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        val profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-8")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)

        // The subscription is made before setup() creates the activity, so no news the form sends
        // during creation is missed.
        val controller = Robolectric.buildActivity(FormActivity::class.java)
        val news = ArrayList<Any>()
        Observable.wrap(controller.get().toRoot).subscribe { news.add(it) }
        val activity = controller.setup().get()

        val submit = activity.findViewById<View>(R.id.creatingCheckButton)
        // a person's receipt: no client name or INN to enter
        assertFalse(activity.findViewById<View>(R.id.bankLayout).isShown)
        // The submit button stays disabled while the form has no service line.
        assertFalse(submit.isEnabled) // no service yet

        // the line editor opens over the form; the line it adds is listed on the form
        activity.findViewById<View>(R.id.serviceAddClicker).performClick()
        // Idling lets the line editor sheet show before its fields are looked up.
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.nameEditText).setText("Уборка")
        activity.findViewById<EditText>(R.id.amountEditText).setText("1500")
        activity.findViewById<View>(R.id.addServiceCheckButton).performClick()
        // Idling lets the editor close and the new row appear on the form.
        ShadowLooper.idleMainLooper()
        val rows = activity.findViewById<LinearLayout>(R.id.serviceitems)
        assertEquals(1, rows.childCount)
        assertEquals("Уборка", rows.getChildAt(0).findViewById<TextView>(R.id.serviceText).text.toString())
        assertTrue(submit.isEnabled)

        submit.performClick()
        ShadowLooper.idleMainLooper()
        // Only the first item (LoadingResult) and the last item (LinkResult) are checked, so other
        // news between them would not fail the test.
        assertEquals(LoadingResult, news.first())
        val link = (news.last() as LinkResult).encryptedLink

        // The date range covers any receipt date. Because the list must hold exactly this link,
        // the test expects this phone's user to have no other receipt.
        val listed = repository.loadChecksOut("Individual", "2000-01-01T00:00:00Z", "2099-01-01T00:00:00Z", "").blockingFirst()
        val receipt = repository.getFullCheck(link).blockingFirst()
        assertEquals(listOf(link), listed.checks.map { it.encryptedReceiptLink })
        // compareTo ignores scale, so 1500 and 1500.00 match, where BigDecimal.equals would not.
        assertEquals(0, BigDecimal("1500").compareTo(receipt.amount))
    }

    @Test
    fun aCompanyFoundByInnAtTheServiceFillsTheClient() {
        val activity = signedInForm()
        // Choosing the legal filter shows the client fields, which the company search fills.
        activity.findViewById<View>(R.id.tvLegalChecksTypeFilter).performClick()
        ShadowLooper.idleMainLooper()
        openCompanySearch(activity)

        compose.onNodeWithTag("SearchRibField").performTextInput("7707083893")
        // The wait allows up to 10 s for the service's answer. The next line checks that a second
        // company is not among the results for this INN.
        compose.waitUntil(10_000) { compose.onAllNodes(found("ООО \"ВЕКТОР\"")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodes(found("АО \"СЕВЕР\"")).fetchSemanticsNodes().size)
        compose.onNode(found("ООО \"ВЕКТОР\"")).performClick()

        waitFor { activity.findViewById<EditText>(R.id.innEditText).text.toString() == "7707083893" }
        assertEquals("ООО \"ВЕКТОР\"", activity.findViewById<EditText>(R.id.bankEditText).text.toString())
    }

    @Test
    fun aNameTheServiceDoesNotKnowIsOfferedAsTheClientNameWithoutInn() {
        val activity = signedInForm()
        activity.findViewById<View>(R.id.tvLegalChecksTypeFilter).performClick()
        ShadowLooper.idleMainLooper()
        openCompanySearch(activity)

        compose.onNodeWithTag("SearchRibField").performTextInput("Ромашка")
        // This is the row the sheet offers when the service knows no company; tapping it takes the
        // typed text as the client name.
        val offer = activity.getString(R.string.bank_input_search_no_result_link)
        compose.waitUntil(10_000) { compose.onAllNodes(found(offer)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(found(offer)).performClick()

        waitFor { activity.findViewById<EditText>(R.id.bankEditText).text.toString() == "Ромашка" }
        // A name taken from the offer row comes with no INN.
        assertEquals("", activity.findViewById<EditText>(R.id.innEditText).text.toString())
    }

    /** The form, for a signed-in self-employed user with a session on the profile component. */
    private fun signedInForm(): FormActivity {
        val phone = "79123456787"
        // A phone and device that differ from the first test keep the two users' receipts apart.
        val client = backend.signInSelfEmployed(phone, "device-9")
        val profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-9")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
        return Robolectric.buildActivity(FormActivity::class.java).setup().get()
    }

    /** Taps the client's name field, which opens the company search sheet over the form. */
    private fun openCompanySearch(activity: FormActivity) {
        activity.findViewById<View>(R.id.bankEditText).performClick()
        // The tap gets 500 ms of main-looper time to open the sheet.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // (no Compose view at all until the sheet is shown: the query throws then)
        compose.waitUntil(10_000) {
            // Until the sheet shows there is no Compose view, so the query throws; runCatching
            // turns that into false, and the wait keeps going.
            runCatching { compose.onAllNodes(hasTestTag("SearchRibField")).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
        }
    }

    /** A row with [text] among the search sheet's results. */
    private fun found(text: String) = hasText(text) and hasAnyAncestor(hasTestTag("SearchRibResults"))
}
