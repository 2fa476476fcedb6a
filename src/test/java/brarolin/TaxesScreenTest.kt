package brarolin

import android.view.View
import android.widget.TextView
import app.download.BuildParams
import app.flags2.ServiceItem
import app.relay.ActionsRibNews
import banking.MetricsRecord
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Calendar
import network.api.SelfEmployedApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mirorio.business.GoogleApp
import ru.selnotix.sol.R
import rx.RxTrampolines
import server.BackendServer
import server.signInSelfEmployed
import taxes.TaxesPayload
import ui.ScreenHost

/**
 * The taxes screen as BraroLinBuilder makes it, fed (as the taxes root does) with the tax
 * info the backend stand-in works out from the receipts created there: the current month's tax and
 * income are shown; the previous month's payment order button follows its total; the info buttons
 * open their dialogs, and the payment order asks the root for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class TaxesScreenTest {

    private val backend = BackendServer()

    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    @After
    fun stop() {
        backend.shutdown()
    }

    private val toRoot = ActionsRibNews()
    private val fromRoot = ActionsRibNews()
    private val news = ArrayList<Any>()

    private fun taxInfo(api: SelfEmployedApi): MetricsRecord =
        api.getTaxInfo().blockingFirst().value.run {
            MetricsRecord(currentMonthTaked, prevMonthTaked, currentPeriodTax, prevPeriodTax, debtSum, penaltySum, totalSum)
        }

    private fun screen() = ScreenHost.of(Any()) { components, context ->
        Observable.wrap(toRoot).subscribe { news.add(it) }
        BraroLinBuilder(components, toRoot, fromRoot).build(BuildParams(TaxesPayload, context))
    }.setup().get()

    /** The text of view [id], its non-breaking spaces read as spaces. */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
        .replace('\u00A0', ' ').replace('\u202F', ' ')

    @Test
    fun theCurrentMonthsTaxAndIncomeComeFromItsReceipts() {
        val client = backend.signInSelfEmployed("79123456701", "device-42")
        val checks = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
        checks.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1000")))).blockingFirst()
        checks.createCheck("Individual", "Пётр", null, null, listOf(ServiceItem("Ремонт", BigDecimal("500")))).blockingFirst()
        val previous = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val lastMonth = "%d-%02d-15T12:00:00".format(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH) + 1)
        checks.createCheck("Individual", "Анна", null, lastMonth, listOf(ServiceItem("Уборка", BigDecimal("250")))).blockingFirst()

        val activity = screen()
        fromRoot.accept(TaxInfoWrapper(taxInfo(client.createApi(SelfEmployedApi::class.java))))

        // 1 500 of income from people, 4% of it is the tax.
        assertEquals("1 500 ₽", text(activity, R.id.currentMonthTaken))
        assertEquals("60 ₽", text(activity, R.id.currentMonthTax))
        assertEquals("250 ₽", text(activity, R.id.previousMonthTaken))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.downloadPaymentOrder).visibility)

        // Each info button opens its dialog, titled for its month.
        activity.findViewById<View>(R.id.currentMonthTaxInfo).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.taxes_current_month_tax_info_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
        assertTrue(news.isEmpty())

        // The previous month's payment order is asked of the root, and its note is shown.
        activity.findViewById<View>(R.id.downloadPaymentOrder).performClick()
        assertEquals(listOf<Any>(MiscItem.INSTANCE), news)
        assertTrue(ShadowDialog.getLatestDialog() !== dialog)
    }

    @Test
    fun withNothingDueThePaymentOrderIsHidden() {
        val client = backend.signInSelfEmployed("79123456702", "device-42")

        val activity = screen()
        fromRoot.accept(TaxInfoWrapper(taxInfo(client.createApi(SelfEmployedApi::class.java))))

        assertEquals("0 ₽", text(activity, R.id.currentMonthTax))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.downloadPaymentOrder).visibility)
    }
}
