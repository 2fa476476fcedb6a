/*
 * Builds the promo code input FeatureStore with its actor, reducer and news mapper, as the app
 * wires them, over a client signed in at BackendServer. The tests then drive it with actions and
 * check three things: the state, the view model mapped from that state, and the news. The
 * assertions follow each accept without any waiting, so they rely on the rx rule making the
 * store's chains finish within accept. The server's stored partner code shows whether an apply
 * reached it.
 */
package app.promocode2

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.promocode.mapper.PromoCodeViewStateMapper
import app.selfemployed.ProfileRepository
import io.reactivex.Observable
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.repository.exception.PartnerCodeNotFound
import server.AppSso
import server.BackendServer
import server.selfEmployedRepository
import server.signIn
import store.FeatureStore
import org.junit.Rule
import rx.RxTrampolines

/**
 * The rules of the promo code input feature, built as PromoCodeInteractor
 * builds it, against the backend stand-in: which codes are checked, how a check and an apply end,
 * and going on without a code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodeInputRulesTest {
    /**
     * Robolectric's application gives the preferences, the analytics tracker and the strings that
     * the view model mapper looks up.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()
    /**
     * Signed in for each test; backend.partnerCode(phone) reads what the server stored for this
     * account.
     */
    private val phone = "79001260001"
    private lateinit var feature: FeatureStore
    /**
     * Every news item in the order it arrives; the tests compare whole lists, so an extra item
     * fails them.
     */
    private val news = ArrayList<Any?>()

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signIn(phone, "device-19")
        val sso = AppSso(backend, context)
        // The device-id supplier returns the same "device-19" that the sign-in used.
        val repository = ProfileRepository(
            sso.service, client.selfEmployedRepository(),
            context.getSharedPreferences("REGISTRATION", Context.MODE_PRIVATE), { "device-19" }, "h", sso.dorsalin,
        )
        // featuresToggle starts null, so ConditionalCompletable gets false. The first test still
        // finds a toggle in the state, so the store sets it once it is built.
        val initialState = PromoState(null, PromoCodeEditTextState())
        feature = FeatureStore(
            initialState,
            ConditionalCompletable(initialState.featuresToggle != null),
            PromoMapper.identity,
            PromoCodeInputActor(client.selfEmployedRepository(), repository, AnalyticsTracker(context, null, null)),
            PromoStateReducer(),
            newsPublisher = PromoReducerEffectMapper(),
        )
        // Subscribed before any accept, so no news is missed.
        Observable.wrap(feature.news).subscribe { news.add(it) }
    }

    @After
    fun stop() {
        // The store is disposed before the server goes; runCatching keeps a shutdown error from
        // failing a test whose assertions already passed.
        feature.dispose()
        runCatching { backend.shutdown() }
    }

    /**
     * Read anew on each access, so every assertion sees the store's latest state.
     */
    private val state get() = feature.state as PromoState

    /**
     * The view model is mapped again from the current state on each access.
     */
    private val viewModel get() = PromoCodeViewStateMapper(context)(state)

    @Test
    fun theFeaturesToggleLetsTheUserGoOnWithoutACode() {
        assertTrue(state.featuresToggle!!.active)
        assertTrue(viewModel.promoCodeIsAbsentButtonIsEnabled)

        // The button only gives PromoSearchResult news; it does not close the screen by itself.
        feature.accept(NewPromoCodeAction.ButtonClicked)
        assertEquals(listOf(PromoSearchResult), news)

        // Confirmed in the popup: the screen closes without a code.
        feature.accept(PromoOtherRequest)
        // news.last(), since PromoSearchResult is already in the list; the server never got a
        // code.
        assertEquals(PromoCloseState, news.last())
        assertNull(backend.partnerCode(phone))
    }

    @Test
    fun onlyASixCharacterCodeIsChecked() {
        // Five characters are kept as the value but start no check, so there is no loading result
        // and the enter button stays disabled.
        feature.accept(PromoTextAction("24051"))
        assertEquals("24051", state.promoCodeEditTextState.value)
        assertNull(state.promoCodeEditTextState.loadingResult)
        assertFalse(state.promoCodeEditTextState.isTooLong)
        assertFalse(viewModel.enterButtonEnabled)

        // Longer than six: not checked, and the field says so.
        feature.accept(PromoTextAction("2405170"))
        assertTrue(state.promoCodeEditTextState.isTooLong)
        assertNull(state.promoCodeEditTextState.loadingResult)
        assertEquals(context.getString(ru.selnotix.sol.R.string.promocode_input_error_partner_name), viewModel.promoCodeFieldModel.error)

        // Six characters start a check; the partner's name comes back as LoadingSuccess, and a
        // check changes only the state, giving no news.
        feature.accept(PromoTextAction("240517"))
        assertEquals(LoadingSuccess("Партнёр Плюс"), state.promoCodeEditTextState.loadingResult)
        assertTrue(viewModel.enterButtonEnabled)
        assertTrue(news.isEmpty())
    }

    @Test
    fun anUnknownCodeIsShownInTheFieldOnly() {
        // The server does not know this code, so PartnerCodeNotFound ends up in the field's
        // loading result, not in the news.
        feature.accept(PromoTextAction("999999"))

        val result = state.promoCodeEditTextState.loadingResult as LoadingFailed
        assertTrue(result.cause is PartnerCodeNotFound)
        assertFalse(viewModel.enterButtonEnabled)
        assertTrue(news.isEmpty())
    }

    @Test
    fun anAppliedCodeIsToldAfterTheWait() {
        // Applying gives PromoWaitingState first and PromoSentResultState once the server has
        // stored the code.
        feature.accept(PromoCodeAction("240517"))

        assertEquals(listOf(PromoWaitingState, PromoSentResultState), news)
        assertEquals("240517", backend.partnerCode(phone))
    }

    @Test
    fun aCodeTheServiceRefusesIsToldAsAnError() {
        // A refused apply still starts with the waiting news, then ends with PromoErrorState
        // carrying PartnerCodeNotFound; nothing is stored.
        feature.accept(PromoCodeAction("999999"))

        assertEquals(PromoWaitingState, news.first())
        assertTrue((news.last() as PromoErrorState).cause is PartnerCodeNotFound)
        assertNull(backend.partnerCode(phone))
    }
}
