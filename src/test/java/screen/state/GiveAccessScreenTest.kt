/*
 * Joins ActionProcessor, StateReducer and EffectRouter the way on does. Each effect the processor
 * emits for a wish is first reduced into the state, and then routed to optional news using the
 * wish and the new state. The tests check routing by screenState and the first-call flag, tracking
 * of the approval loading result, the mapping of UI events to wishes, and which fields survive a
 * parcel round trip.
 */
package screen.state

import io.reactivex.disposables.Disposables
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcels.throughParcel
import soldania.input.TaxAccessUiEventBack
import soldania.input.TaxAccessUiEventDone
import soldania.input.TaxAccessUiEventRetry
import tax.access.ui.TaxAccessEffectMapper

/**
 * The give-access screen of the tax-service app connection through the first commit's
 * processor, reducer and news router, as its feature joins them.
 */
@RunWith(RobolectricTestRunner::class)
class GiveAccessScreenTest {

    /**
     * Positional fields: screenState INITIAL, isFirstOnResumeCall true, a third boolean false, and
     * no approval loading result.
     */
    private val firstShown = State(BasicTextFieldContent.INITIAL, true, false, null)

    /** The state after [wish] and the news it sent. */
    private fun State.on(wish: TaxAccessEffect): Pair<State, List<DecorationContent>> {
        var state = this
        val news = ArrayList<DecorationContent>()
        // blockingIterable waits for every effect. The cast throws ClassCastException if the
        // processor emits anything other than AllPermissionsConfiguration.
        ActionProcessor()(this, wish).blockingIterable().forEach {
            val effect = it as AllPermissionsConfiguration
            state = StateReducer()(state, effect)
            // The router sees the already reduced state, so its choice depends on the state after
            // the effect.
            EffectRouter()(wish, effect, state)?.let(news::add)
        }
        return state to news
    }

    @Test
    fun theFirstCallOnlyClearsTheFlagAndLaterOnesRouteByTheScreenState() {
        // While the first-call flag is set, a confirm wish leaves the same state and sends no
        // news.
        val ignored = firstShown.on(TaxAccessConfirmEvent)
        assertEquals(firstShown to emptyList<DecorationContent>(), ignored)

        // The first initial wish only clears the flag and sends WaitingConfiguration. A second one
        // in the INITIAL state routes to RalreZaConfiguration.
        val (ready, news) = firstShown.on(TaxAccessInitialEvent)
        assertEquals(listOf(WaitingConfiguration), news)
        assertFalse(ready.isFirstOnResumeCall)
        assertEquals(listOf(RalreZaConfiguration), ready.on(TaxAccessInitialEvent).second)

        val (confirm, none) = ready.on(TaxAccessConfirmEvent)
        assertEquals(BasicTextFieldContent.CONFIRM, confirm.screenState)
        assertTrue(none.isEmpty())
        // In the CONFIRM state, an initial wish routes to LoadingLayoutConfiguration and a retry
        // wish routes to SnackbarType.
        assertEquals(listOf(LoadingLayoutConfiguration), confirm.on(TaxAccessInitialEvent).second)
        assertEquals(listOf(SnackbarType), confirm.on(TaxAccessRetryEvent).second)
    }

    @Test
    fun theApprovalCheckIsTrackedAndAFailureAsksToRetry() {
        val check = Disposables.empty()
        // DisposableAction stores Loading holding the same disposable. ErrorAction then moves the
        // screen to RETRY with the cause kept, and SheetAction sets LoadingSuccess(Unit).
        val loading = firstShown.on(DisposableAction(check)).first
        assertSame(check, (loading.talnoZaApprovalLoadingResult as Loading).currentLoading)

        val cause = IllegalStateException("not approved")
        val failed = loading.on(ErrorAction(cause)).first
        assertEquals(BasicTextFieldContent.RETRY, failed.screenState)
        assertSame(cause, (failed.talnoZaApprovalLoadingResult as LoadingFailed).cause)

        assertEquals(LoadingSuccess(Unit), failed.on(SheetAction).first.talnoZaApprovalLoadingResult)
    }

    @Test
    fun theScreensButtonsBecomeItsWishes() {
        val mapper = TaxAccessEffectMapper()
        // Each UI event maps to one wish object, checked by identity.
        assertSame(TaxAccessInitialEvent, mapper(TaxAccessUiEventBack))
        assertSame(TaxAccessRetryEvent, mapper(TaxAccessUiEventDone))
        assertSame(TaxAccessConfirmEvent, mapper(TaxAccessUiEventRetry))
    }

    @Test
    fun onlyTheScreenStateAndTheFirstCallFlagSurviveARestart() {
        val before = State(BasicTextFieldContent.CONFIRM, false, true, LoadingSuccess(Unit))
        // Restored onto firstShown: screenState CONFIRM and the false first-call flag come back.
        // The third boolean comes back false and the loading result null, although before had them
        // set.
        val restored = firstShown.fromParcelable(throughParcel(before.toParcelable())!!)
        assertEquals(State(BasicTextFieldContent.CONFIRM, false, false, null), restored)
        assertTrue(restored.enabled)
    }
}
