/*
 * Builds TaxStore from its reducer, actor, news publisher and bootstrapper, starting from an
 * all-empty TaxState. The start signal goes out through emitSignal only after the store exists,
 * and the cache flag decides whether that start sets the locale. The tests then accept wishes and
 * read state or news straight after, and one test round-trips the state through a Parcel.
 */
package app.ui5

import android.app.Application
import banking.MetricsRecord
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.throughParcel

/**
 * The taxes card, through the first commit's TaxStore: a fresh start sets the Russian
 * locale, a tax record fills the month figures in their places, the panel tap becomes the screen's
 * news, and the figures survive the saved state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxFeatureTest {

    /**
     * Empty locale and all zeros, so any value seen later was set by the store.
     */
    private val empty = TaxState("", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)

    private fun store(useCache: Boolean): TaxStore {
        val bootstrapper = TaxBootstrapper(useCache)
        val store = TaxStore(empty, TaxReducer(), TaxActor(), TaxNewsPublisher(), bootstrapper)
        // Sent only after the store holds the bootstrapper. With useCache false the locale becomes
        // "ru", and with true it stays empty.
        bootstrapper.emitSignal()
        return store
    }

    @Test
    fun aRecordFillsTheMonthFiguresAndTheStateSurvivesAParcel() {
        val store = store(useCache = false)
        assertEquals("ru", store.state.locale)

        // Worked mapping: record values 1 to 7 land as taken 1, previous taken 2, tax 3, previous
        // tax 4, debt 5, penalty 6, previous total 7.
        store.accept(TaxInfoSelected(MetricsRecord(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0)))
        val state = store.state
        assertEquals(3.0, state.currentMonthTax, 0.0)
        assertEquals(1.0, state.currentMonthTaken, 0.0)
        assertEquals(7.0, state.previousMonthTotal, 0.0)
        assertEquals(4.0, state.previousMonthTax, 0.0)
        assertEquals(5.0, state.previousMonthDebt, 0.0)
        assertEquals(6.0, state.previousMonthPenalty, 0.0)
        assertEquals(2.0, state.previousMonthTaken, 0.0)

        val saved = throughParcel(state.toParcelable()) as TaxStateSavedState
        // Called on the empty state, so every figure in restored comes from the parcel, and
        // enabled reads true after the restore.
        val restored = empty.fromParcelable(saved) as TaxState
        assertEquals(state, restored)
        assertTrue(restored.enabled)
    }

    @Test
    fun aRestoredScreenKeepsItsLocaleAndATapBecomesNews() {
        val store = store(useCache = true)
        assertEquals("", store.state.locale)

        val news = ArrayList<UserAction>()
        Observable.wrap(store.news).subscribe { news.add(it) }
        // A panel tap publishes exactly one UiFrame and no other news.
        store.accept(UiPanel.Instance)
        assertEquals(listOf(UiFrame.Instance), news)
    }
}
