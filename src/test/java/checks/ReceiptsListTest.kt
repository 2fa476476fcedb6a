/*
 * Each test signs a self-employed user in on a fresh server, issues receipts through
 * FnsChecksRepository, then builds a ChecksStore that a ChecksBootstrapper signal starts. The
 * RxTrampolines rule is in force for every test, so each accept is followed straight away by
 * assertions on store.state. The tests push actions into the store and read the list, the filters,
 * the continuation token and the flags back from its state.
 */
package checks

import android.app.Application
import app.flags2.ServiceItem
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
import loading.state.LoadingFailed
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
import server.BackendServer
import server.signInSelfEmployed
import org.junit.Rule
import rx.RxTrampolines

/**
 * The receipts list, through the first commit's ChecksStore against the backend stand-in:
 * the first page loads at start, the next page is appended, the period and income-source filters
 * reload the list (choosing the active period again goes back to all time), and a failed load
 * marks the list offline and tells the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsListTest {
    private val backend = BackendServer()
    private val phone = "79123456781"
    private lateinit var repository: FnsChecksRepository

    /**
     * get: puts the annotation on the getter, which JUnit 4 needs before it applies a rule
     * declared as a Kotlin property.
     */
    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-2")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Each receipt is a single 100 service item for a numbered client; blockingFirst waits until
     * the server has answered before the next receipt is issued.
     */
    private fun issueReceipts(count: Int) = repeat(count) {
        repository.createCheck("Individual", "Клиент $it", null, null, listOf(ServiceItem("Уборка", BigDecimal("100"))))
            .blockingFirst()
    }

    private fun startList(): ChecksStore {
        // skipLoad = false lets the bootstrapper's signal start the first page load; the signal is
        // emitted only after the store has been built.
        val bootstrapper = ChecksBootstrapper(skipLoad = false)
        val store = ChecksStore(
            ChecksScreenState(IncomeType.ALL, AllTimePeriod, "", false, emptyList<Any>(), emptyList<Any>(), false, null),
            ChecksActor(repository),
            bootstrapper
        )
        bootstrapper.emitSignal()
        return store
    }

    @Test
    fun theFirstPageLoadsAtStartAndTheNextOneIsAppended() {
        issueReceipts(25)
        val store = startList()
        // 25 issued: the first page holds 20 and leaves a non-empty continuation token.
        assertEquals(20, store.state.resultListOnlineChecks.size)
        assertEquals("00000020", store.state.continuationToken)
        assertFalse(store.state.hasNoChecks())

        // The remaining 5 are appended, 25 in all, and the token becomes empty.
        store.accept(TimeoutModel.INSTANCE)
        assertEquals(25, store.state.resultListOnlineChecks.size)
        assertEquals("", store.state.continuationToken)
        assertFalse(store.state.isLoadingRequest)

        // with no continuation token left there is no next page to ask for
        store.accept(TimeoutModel.INSTANCE)
        assertEquals(25, store.state.resultListOnlineChecks.size)
    }

    @Test
    fun filtersReloadTheListAndTheActivePeriodAgainMeansAllTime() {
        issueReceipts(2)
        val store = startList()
        assertEquals(2, store.state.resultListOnlineChecks.size)

        // The receipts were issued now, so the previous month has none.
        store.accept(SetPeriodAction(PreviousMonthPeriod))
        assertSame(PreviousMonthPeriod, store.state.sourcePeriod)
        assertTrue(store.state.hasNoChecks())
        assertTrue(store.state.resultListOnlineChecks.isEmpty())

        // Choosing the already active period again switches back to AllTimePeriod, which reloads
        // both receipts.
        store.accept(SetPeriodAction(PreviousMonthPeriod))
        assertSame(AllTimePeriod, store.state.sourcePeriod)
        assertEquals(2, store.state.resultListOnlineChecks.size)

        // The receipts were issued as Individual, so this filter matches none of them.
        store.accept(SetIncomeSourceTypeAction(IncomeType.LEGAL_AND_FOREIGN))
        assertEquals(IncomeType.LEGAL_AND_FOREIGN, store.state.sourceType)
        assertTrue(store.state.hasNoChecks())

        // The current month and the individual type both match the two receipts issued now.
        store.accept(SetPeriodAction(CurrentMonthPeriod))
        store.accept(SetIncomeSourceTypeAction(IncomeType.INDIVIDUAL))
        assertEquals(2, store.state.resultListOnlineChecks.size)
    }

    @Test
    fun aFailedLoadMarksTheListOfflineAndShowsTheError() {
        val store = startList()
        val news = ArrayList<NewsEvent>()
        // The news source is wrapped as an Observable so events can be collected from before the
        // failure.
        Observable.wrap(store.news).subscribe { news.add(it) }

        // With the server down, the next load fails on the network.
        backend.shutdown()
        // The action accepted after shutdown leads to a load that fails, which sets the offline
        // flag, a LoadingFailed result and error news.
        store.accept(FlagModel(false))

        assertTrue(store.state.isOffline)
        assertTrue(store.state.listChecksLoadingResult is LoadingFailed)
        assertTrue(news.any { it is ShowErrorNews })
    }
}
