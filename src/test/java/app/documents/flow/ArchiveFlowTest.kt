/*
 * Tests build a FeatureStore from DocumentsState, InitialLoad, ActionIdentity, a
 * ZalroRelActionHandler over DocumentsRepository, StateReducer and EffectReducer as the news
 * publisher, against a server seeded with 27 acts. Tests that wait for DocumentsResult before any
 * accept show that the first page loads without being asked for. Each test collects news in a
 * list, waits with waitFor for a given result type, then reads state.documentsData. Clearing the
 * list between steps lets each wait see only the next load's results.
 */
package app.documents.flow

import android.app.Application
import android.os.Looper
import app.parcel.AllDatesOption
import app.parcel.CustomerOption
import app.parcel.DateOption
import app.parcel.FilterItemData
import app.parcel.FiltersModel
import app.signing3.DocumentsDataModel
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.FlowDocument
import server.signInSelfEmployed
import store.FeatureStore
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi
import looper.waitFor

/**
 * The document archive's flow as DocumentsNode assembles it (ZalroRelActionHandler, the
 * reducers, InitialLoad) against the backend stand-in: the partner filter list comes from the loaded
 * companies and narrows the archive to that partner; pages follow the continuation token until EOF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveFlowTest {
    private val backend = BackendServer()
    private val phone = "79123456781"
    private lateinit var feature: FeatureStore
    private val news = mutableListOf<Any?>()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-48")
        val repository = DocumentsRepository(client.createApi(ZalroRelApi::class.java), SignatureGenerator())
        // The !! fails the test at once if signing in left no account for this phone.
        val account = backend.state.accountByPhone(phone)!!
        // 25 acts of the first partner and 2 of the second: two pages.
        repeat(27) { i ->
            val (company, name) = if (i < 25) "c1a7e2b0-0001-4000-8000-000000000001" to "ООО «Вектор»"
            else "c1a7e2b0-0002-4000-8000-000000000002" to "АО «Север»"
            // The ids run from act-0 to act-26; the first 25 go to the first company.
            val id = "act-$i"
            // Each act's date is one second after the previous one's, starting from a fixed
            // millisecond value.
            account.documents[id] = FlowDocument(id, "Акт $i", "Act", company, name, Date(1_700_000_000_000L + i * 1000), "")
        }
        feature = FeatureStore(
            DocumentsState(DocumentsDataModel()),
            InitialLoad(false),
            ActionIdentity,
            ZalroRelActionHandler(repository),
            StateReducer(),
            newsPublisher = EffectReducer(),
        )
        io.reactivex.Observable.wrap(feature.news).subscribe { news.add(it) }
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * The cast assumes the store's state is always DocumentsState.
     */
    private val state get() = feature.state as DocumentsState

    @Test
    fun thePartnerFilterNarrowsTheArchiveToThatPartner() {
        waitFor { news.any { it is DocumentsResult } }
        // Both companies already arrive with the first page of 20 acts.
        assertEquals(2, state.documentsData.companiesList.size)

        feature.accept(LoadCustomerFilters)
        waitFor { news.any { it is CustomerFiltersResult } }
        val items = news.filterIsInstance<CustomerFiltersResult>().single().customerFilterItemsList
        // The first item has a null title and is followed by the companies in their loaded order.
        assertEquals(listOf(null, "ООО «Вектор»", "АО «Север»"), items.map { it.title })
        // The third item's CustomerOption holds the filter for the second company.
        val north = ((items[2].type as FilterItemData).filterType as CustomerOption).filter

        news.clear()
        feature.accept(FiltersChanged(refresh = false, clearFilters = true, filtersModel = FiltersModel(customerFilter = north)))
        waitFor { news.any { it is DocumentsResult } }
        val documents = state.documentsData.documentsList
        assertEquals(listOf("АО «Север»"), documents.map { it.companyName }.distinct())
        // A filtered reload starts with EmptyResult before the new documents.
        assertEquals(EmptyResult, news.first())
        // The companies loaded with the first page stay: this load did not ask for them.
        assertEquals(2, state.documentsData.companiesList.size)
    }

    @Test
    fun theMonthFilterListsAllDatesThenEachMonthNewestFirstBackTo2023() {
        feature.accept(LoadDateFilters)
        waitFor { news.any { it is DateFiltersResult } }
        val items = news.filterIsInstance<DateFiltersResult>().single().dateFilterItemsList
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        val month = now.get(java.util.Calendar.MONTH) + 1
        // For example, in March 2025 this is 1 + 3 + 12 × 2 = 28: the all-dates item, all months
        // of 2023 and 2024, and January to March 2025.
        assertEquals(1 + month + 12 * (year - 2023), items.size)
        assertEquals(AllDatesOption, (items[0].type as FilterItemData).filterType)
        val newest = ((items[1].type as FilterItemData).filterType as DateOption).filter
        // Months are plain numbers without padding, as the "1" for the oldest month shows.
        assertEquals(listOf(year.toString(), month.toString()), listOf(newest.year, newest.month))
        val oldest = ((items.last().type as FilterItemData).filterType as DateOption).filter
        assertEquals(listOf("2023", "1"), listOf(oldest.year, oldest.month))
        // Each earlier year's months are named after their own number, whatever the month now.
        assertEquals("Январь 2023", oldest.name)
    }

    @Test
    fun pagesFollowTheTokenUntilTheLastOne() {
        waitFor { news.any { it is DocumentsResult } }
        // The first page holds 20 of the 27 acts, and the token points past them.
        assertEquals(20, state.documentsData.documentsList.size)
        assertEquals("20", state.documentsData.continuationToken)

        news.clear()
        feature.accept(FiltersChanged())
        waitFor { news.any { it is DocumentsResult } }
        // The second page holds the remaining 7 acts, and the token becomes EOF.
        assertEquals(7, state.documentsData.documentsList.size)
        assertEquals("EOF", state.documentsData.continuationToken)
        // A next page is a page added to those shown: no empty result first.
        assertTrue(news.none { it is EmptyResult })

        news.clear()
        // A request made after EOF is expected to publish nothing.
        feature.accept(FiltersChanged())
        // There is no result to wait for, so the test sleeps and then drains the main looper to
        // let any late news arrive before checking that the list is empty.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isEmpty())
    }
}
