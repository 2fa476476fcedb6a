/*
 * Builds the receipts root inside a Robolectric activity whose resolver holds a bottom-sheet
 * presenter and a dialog host, so the list, viewer and cancel dialog render as real views. Each
 * test signs in and issues receipts through FnsChecksRepository before open(), so the first list
 * load already sees them, then polls views with waitFor and clicks them. Because RecyclerView only
 * creates child rows once it is measured and laid out, rows() and the tests size the lists to a
 * fixed area before reading or tapping children. Root news sent to the dashboard is collected into
 * toDashboard from the moment the activity object exists.
 */
package app.checks2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import java.util.Calendar
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.flags2.ServiceItem
import app.plugin.Plugin
import app.relay.ActionsRibNews
import app.rib.nodes.ScreenNode
import app.scope.Key
import app.sso.api.SsoApi
import base.BaseActivity
import bottomsheet.BottomSheetPresenter
import com.google.firebase.messaging.u_2
import dialog.host.DialogHost
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import k2.Customisations
import looper.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.component.ProfileComponent
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.partnerProfile
import server.signInBySms
import server.signInSelfEmployed
import ui.resolver.Resolver

/**
 * The receipt screens as the receipts root (RootCheckBuilder) joins them, in an activity with the root
 * activity's sheet and dialog launchers, on the app's profile component (signed in), against the
 * backend stand-in: the list comes up in its sheet with the receipts the tax service has, a receipt
 * tapped opens its viewer, and the viewer's cancel asks for a reason and cancels the receipt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class ReceiptsScreensTest {

    /**
     * Hosts the root node; screen is assigned before super.onCreate and createRib reads it, so it
     * must be set before createRib runs.
     */
    class RootActivity : BaseActivity() {
        val toDashboard = ActionsRibNews()
        lateinit var screen: CoordinatorLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            // Theme is set first, before any view is created with this context.
            setTheme(R.style.Theme_Blanc)
            screen = CoordinatorLayout(this)
            super.onCreate(savedInstanceState)
            setContentView(screen)
        }

        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            // Both the sheet and the dialog host route their back action through the activity's
            // back dispatcher.
            val back = { onBackPressedDispatcher.onBackPressed() }
            // The saved state goes to both the build context and the sheet presenter, and the
            // resolver lets the root show its children as a sheet or a dialog.
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
                resolver = Resolver.of(BottomSheetPresenter(this, savedInstanceState, screen, back), DialogHost(this, lifecycle, screen, back)),
            )
            val profiles = GoogleApp.mobileApp.appComponent.getProfileScope()
            // The builder is given the profile scope itself and sends its dashboard news on
            // toDashboard.
            return RootCheckBuilder(profiles, EdoRibBuilder(u_2(), ActionsRibNews.create(), ActionsRibNews.create()), toDashboard)
                .build(BuildParams(ProfileParcelable(partnerProfile), buildContext))
        }
    }

    private val backend = BackendServer()

    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    private lateinit var repository: FnsChecksRepository
    private lateinit var activity: RootActivity
    private val toDashboard = ArrayList<Any>()

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Signs in twice on the server: the self-employed client feeds the test's own repository, and
     * the SMS tokens are stored on the profile component from the app's profile scope, which the
     * activity's builder also takes.
     */
    private fun signIn(phone: String) {
        val client = backend.signInSelfEmployed(phone, "device-36")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        val profile = GoogleApp.mobileApp.appComponent.getProfileScope().acquireWith(Key()) as ProfileComponent
        val tokens = client.createApi(SsoApi::class.java).signInBySms(backend, phone, "device-36")
        profile.dependency.ssoService().jwtRepository.storeTokens(tokens.accessToken, tokens.refreshToken)
    }

    /**
     * Returns the receipt's encrypted link; the fourth argument is left null here, unlike the
     * dated receipt in the custom-period test.
     */
    private fun issue(incomeType: String, inn: String?, service: String, amount: String): String =
        repository.createCheck(incomeType, "Клиент", inn, null, listOf(ServiceItem(service, BigDecimal(amount))))
            .blockingFirst().encryptedLink

    /**
     * The subscription is made on the activity object before setup() runs onCreate, so news sent
     * during the first load, such as CheckError when offline, is not missed.
     */
    private fun open() {
        val controller = Robolectric.buildActivity(RootActivity::class.java)
        Observable.wrap(controller.get().toDashboard).subscribe { toDashboard += it!! }
        activity = controller.setup().get()
    }

    /**
     * May be null until the list's sheet is shown, which is why waits check list != null first.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.checksRecycler)

    /** The texts of the list's rows: a day's total, or a receipt's number and status. */
    private fun rows(): List<String> {
        val recycler = list
        // A fixed 1080 by 4000 area makes the RecyclerView create and bind its rows; childCount
        // only counts rows laid out this way.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { i ->
            val row = recycler.getChildAt(i)
            // Day headers have no status view, so a header gives just its name while a receipt
            // gives number and status, e.g. "00000002" plus the active text.
            val status = row.findViewById<TextView>(R.id.checkStatus)
            row.findViewById<TextView>(R.id.checkName).text.toString() + (status?.let { " " + it.text } ?: "")
        }
    }

    @Test
    fun theRootListsTheReceiptsAndTheCompanyFilterKeepsTheCompanysOnly() {
        signIn("79123456361")
        issue("Individual", null, "Уборка", "1500")
        issue("Legal", "7707083893", "Аудит", "3000")
        open()

        // One day: its header, then its receipts, the latest first.
        waitFor { list != null && list.adapter!!.itemCount == 3 }
        // drop(1) removes the day header; numbers follow issue order, so the later receipt
        // 00000002 comes first.
        assertEquals(listOf("00000002 $active", "00000001 $active"), rows().drop(1))

        activity.findViewById<View>(R.id.tvLegalChecksTypeFilter).performClick()
        // The company filter leaves the one receipt issued with the Legal type: its header plus
        // one row.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("00000002 $active"), rows().drop(1))
    }

    @Test
    fun aReceiptTappedInTheListOpensItsViewer() {
        signIn("79123456371")
        val link = issue("Individual", null, "Уборка", "1500")
        val receiptId = repository.getFullCheck(link).blockingFirst().receiptId
        open()
        waitFor { list != null && list.adapter!!.itemCount == 2 }

        // Called only to lay out the rows so getChildAt works; child 0 is the day header, child 1
        // the receipt.
        rows()
        list.getChildAt(1).performClick()

        // The viewer is open once it shows the id the server gave the receipt.
        waitFor { activity.findViewById<TextView>(R.id.receiptId)?.text?.toString() == receiptId }
    }

    @Test
    fun theViewersCancelAsksForAReasonAndTheReceiptIsCancelled() {
        signIn("79123456381")
        val link = issue("Individual", null, "Уборка", "1500")
        open()
        waitFor { list != null && list.adapter!!.itemCount == 2 }
        rows()
        list.getChildAt(1).performClick()
        // The cancel control appears only after the viewer has loaded.
        waitFor { activity.findViewById<View>(R.id.cancelClicker) != null }

        activity.findViewById<View>(R.id.cancelClicker).performClick()

        // The reasons the tax service gives, one row each.
        waitFor { activity.findViewById<RecyclerView>(R.id.verticalList)?.adapter?.itemCount == 2 }
        val reasons = activity.findViewById<RecyclerView>(R.id.verticalList)
        // Same fixed sizing as rows(), so the dialog's reason rows exist before their titles are
        // read.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        reasons.layout(0, 0, 1080, 4000)
        val titles = (0 until reasons.childCount).map { reasons.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Возврат средств", "Чек сформирован ошибочно"), titles)

        // The first reason is the refund one, whose code the next assertion expects on the server.
        reasons.getChildAt(0).performClick()

        // The dialog closes, the receipt is cancelled with the reason's code and the list shows it so.
        waitFor { activity.findViewById<View>(R.id.verticalList) == null }
        // Read straight from the server's account state, finding the receipt by its link.
        assertEquals("REFUND", backend.state.accounts.values.flatMap { it.receipts }.single { it.encryptedLink == link }.cancelReason)
        val cancelled = activity.getString(R.string.check_common_status_cancel)
        // The list is reloaded after the cancel and now shows the receipt with the cancelled
        // status.
        waitFor { rows().drop(1) == listOf("00000001 $cancelled") }
    }

    @Test
    fun aCustomPeriodIsPickedStartThenEndAndItsChipGoesBackToAllTime() {
        signIn("79123456362")
        issue("Individual", null, "Уборка", "1500")
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Calendar months start at 0, hence the + 1: month index 2 is written as "03".
        val noon = "%d-%02d-%02dT12:00:00".format(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH))
        repository.createCheck("Individual", "Клиент", null, noon, listOf(ServiceItem("Ремонт", BigDecimal("700")))).blockingFirst()
        open()
        // Each day's header and its receipt.
        waitFor { list != null && list.adapter!!.itemCount == 4 }

        // The chip opens the start date picker (no cancel button), the start day opens the end one.
        activity.findViewById<View>(R.id.customDate).performClick()
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        pick(twoDaysAgo)
        // The same day picked as start and end makes a one-day period.
        pick(twoDaysAgo)

        // Nothing was issued that day: the note says so and the chip shows the period.
        waitFor { activity.findViewById<View>(R.id.badFilterWarningText).visibility == View.VISIBLE }
        // No receipt falls two days back, so the list is empty while the warning shows.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(activity.findViewById<TextView>(R.id.customDate).text.contains(" - "))

        // A second tap on a chip that holds a period clears it back to all time, reloading all 4
        // items and blanking the chip.
        activity.findViewById<View>(R.id.customDate).performClick()
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals("", activity.findViewById<TextView>(R.id.customDate).text.toString())

        // A period that ends on a day takes in that day's receipts.
        activity.findViewById<View>(R.id.customDate).performClick()
        pick(yesterday)
        pick(yesterday)
        // Yesterday to yesterday keeps only the dated receipt: its header plus one row.
        waitFor { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun aListTheServiceCannotGiveIsMarkedOfflineAndTheDashboardIsTold() {
        signIn("79123456363")
        // The server is shut before the activity opens, so the very first list load fails.
        backend.shutdown()
        open()

        waitFor { activity.findViewById<View>(R.id.offlineWarningText)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flowTypeFilter).visibility)
        // The failure is also sent to the dashboard as CheckError.
        assertTrue(toDashboard.any { it is CheckError })
    }

    @Test
    fun scrollingToTheLastReceiptLoadsTheNextPage() {
        signIn("79123456364")
        // Twenty-five receipts on one day overflow a first page of 20.
        repeat(25) { issue("Individual", null, "Уборка", "100") }
        open()
        // A day header and the first page of 20.
        waitFor { list != null && list.adapter!!.itemCount == 21 }

        // A 300-pixel height shows only a few rows, and scrollBy stops at the end, so the huge
        // offset brings the last loaded row into view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        list.scrollBy(0, 100_000)

        // The other 5 are appended under the same day.
        waitFor { list.adapter!!.itemCount == 26 }
    }

    /**
     * Fills the most recent date picker; updateDate takes a zero-based month like Calendar, so
     * values pass straight through.
     */
    private fun pick(day: Calendar) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the posted main-thread work so the next picker or filter result exists before the
        // test goes on.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Resolved from the activity each time, so it is only valid after open().
     */
    private val active get() = activity.getString(R.string.check_common_status_active)
}
