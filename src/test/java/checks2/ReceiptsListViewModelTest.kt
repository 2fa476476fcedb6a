/*
 * Each test signs a self-employed user in on a fresh server, issues receipts dated some days back,
 * starts a ChecksStore as the list test does, and passes its state through ChecksListMapper to get
 * what the screen shows. The RxTrampolines rule is in force while the mapper reads the store's
 * state. Day totals are compared through the same CurrencyFormatter the mapper is expected to use,
 * so the tests do not depend on its exact output.
 */
package checks2

import android.app.Application
import android.os.SystemClock
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.checks.PdfPayload
import app.checks.PeriodFilter
import app.checks.SnackbarType
import app.dashboard.list.CheckItem
import app.dashboard.list.DaySumItem
import app.flags2.ServiceItem
import checks.AllTimePeriod
import checks.ChecksActor
import checks.ChecksBootstrapper
import checks.ChecksScreenState
import checks.ChecksStore
import checks.CustomPeriod
import currency.CurrencyFormatter
import fns.FnsChecksRepository
import fns.FnsServiceApi
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.copy.IncomeType
import ru.mirorio.dashboard.ribs.repository.dto.PutCancelCheckRequestDto
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import org.junit.Rule
import rx.RxTrampolines

/**
 * What the receipts list shows: the first commit's ChecksStore loads the receipts from the
 * backend stand-in, ChecksListMapper groups them by day under a header with the day's total (paid
 * receipts only), and the view's events go through UiEventMapper back into the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsListViewModelTest {
    private val backend = BackendServer()
    private lateinit var api: FnsServiceApi
    private lateinit var repository: FnsChecksRepository
    /**
     * The theme wrapper lets the mapper resolve theme attributes and drawables as the screen
     * would.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Blanc)
    private val money = CurrencyFormatter()

    @get:Rule
    val rx = RxTrampolines()

    /**
     * The clock is set first because the day labels depend on it.
     */
    @Before
    fun start() {
        // the platform's clock (DateUtils.isToday) starts near 1970 under Robolectric: today is today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val client = backend.signInSelfEmployed("79123456782", "device-3")
        api = client.createApi(FnsServiceApi::class.java)
        repository = FnsChecksRepository(api)
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Returns the receipt's encryptedLink, which getFullCheck takes. The date is now minus
     * daysAgo, written with an offset; Locale.US keeps digits and pattern the same whatever the
     * default locale is.
     */
    private fun issue(amount: String, daysAgo: Int): String {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(day.time)
        return repository.createCheck("Individual", "Клиент", null, date, listOf(ServiceItem("Уборка", BigDecimal(amount))))
            .blockingFirst().encryptedLink
    }

    private fun startList(): ChecksStore {
        val bootstrapper = ChecksBootstrapper(skipLoad = false)
        val store = ChecksStore(
            ChecksScreenState(IncomeType.ALL, AllTimePeriod, "", false, emptyList<Any>(), emptyList<Any>(), false, null),
            ChecksActor(repository),
            bootstrapper
        )
        bootstrapper.emitSignal()
        return store
    }

    /**
     * content!! asserts that the mapper produced list content for this state.
     */
    private fun shown(store: ChecksStore) = ChecksListMapper(context)(store.state).content!!

    @Test
    fun receiptsStandUnderTheirDayWithTheDaysTotalOfPaidOnes() {
        issue("100", 0)
        // Two receipts today, 100 and 250, and one of 300 yesterday; the 250 one is cancelled
        // below.
        val cancelled = issue("250", 0)
        issue("300", 1)
        // The encrypted link fetches the full receipt, whose receiptId the cancel request needs;
        // REFUND is the reason sent.
        val receiptId = api.getFullCheck(cancelled).blockingFirst().value.receiptId
        api.cancelCheck(PutCancelCheckRequestDto(receiptId, "REFUND")).blockingAwait()

        val content = shown(startList())

        val rows = content.items
        // Five rows: today's header, its two receipts, yesterday's header and its receipt.
        assertEquals(5, rows.size)
        val today = rows[0] as DaySumItem
        assertEquals("Сегодня", today.day)
        // Today's total is 100, not 350: the cancelled 250 receipt is listed but left out of the
        // sum.
        assertEquals(money.format(BigDecimal(100)), today.sum)
        val todays = listOf(rows[1] as CheckItem, rows[2] as CheckItem)
        assertEquals(
            setOf("Действителен", "Аннулирован"),
            todays.map { it.checkStatus.statusText }.toSet()
        )
        val yesterday = rows[3] as DaySumItem
        assertEquals("Вчера", yesterday.day)
        assertEquals(money.format(BigDecimal(300)), yesterday.sum)
        assertEquals("Действителен", (rows[4] as CheckItem).checkStatus.statusText)
        assertTrue(content.listVisible)
        assertFalse(content.badFilterVisible)
        assertEquals("", content.customDateText)
    }

    @Test
    fun aCustomPeriodIsShownOnItsChipAndThatChipClearsIt() {
        issue("100", 0)
        val store = startList()
        val events = UiEventMapper()

        // UiEventMapper turns the view's PeriodFilter event into a store action; the range
        // 2020-1-5 to 2020-2-1 shows on the chip as 05.01.2020 - 01.02.2020.
        store.accept(events(PeriodFilter(CustomPeriod("2020-1-5", "2020-2-1"))))
        val content = shown(store)
        assertEquals("05.01.2020 - 01.02.2020", content.customDateText)
        // With a custom period set, the chip shows the cross icon.
        assertEquals(R.drawable.ic_cross_sm, content.strokeStyle.icon)
        // nothing was issued then: the no-match note instead of the rows
        assertTrue(content.badFilterVisible)
        assertFalse(content.recyclerVisible)

        // Through UiEventMapper, PdfPayload clears the custom period, which sets AllTimePeriod
        // again.
        store.accept(events(PdfPayload))
        assertSame(AllTimePeriod, store.state.sourcePeriod)
        val all = shown(store)
        assertEquals("", all.customDateText)
        assertEquals(R.drawable.ic_calendar_sm, all.strokeStyle.icon)
        // Two rows: today's header and the one receipt issued at the start.
        assertEquals(2, all.items.size)
    }

    @Test
    fun withNothingIssuedTheFirstReceiptNoteShowsInsteadOfTheList() {
        // The mapper's result is typed as SnackbarType, and its content carries the visibility
        // flags.
        val content: SnackbarType = ChecksListMapper(context)(startList().state)
        assertTrue(content.content!!.emptyVisible)
        assertFalse(content.content!!.listVisible)
        assertFalse(content.content!!.badFilterVisible)
    }
}
