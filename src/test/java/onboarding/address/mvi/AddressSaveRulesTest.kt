/*
 * Assembles the address save feature store from an initial state, the effect handler, the reducer
 * and the news mapper. The repository is created lazily from a signed-in client, and every news
 * item is recorded. Tests accept a SetAddress wish and check three things: what the backend
 * stored, the news in order, and the final state. One test calls the effect handler directly with
 * a state that already has a save under way, so the repository is never asked for.
 */
package onboarding.address.mvi

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.RxTrampolines
import server.BackendServer
import server.selfEmployedRepository
import server.signIn
import store.FeatureStore

/**
 * The rules of the address step's save feature, built as RootAddressInputNode
 * builds it, against the backend stand-in: a typed address is saved without FIAS ids, a blank one
 * is not sent, one save runs at a time, and a failed save is told and leaves none under way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSaveRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()
    private val phone = "79001230023"
    private lateinit var feature: FeatureStore
    /**
     * Entries are nullable, so whatever the store publishes is recorded as it is, in order.
     */
    private val news = ArrayList<Any?>()

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signIn(phone, "device-23")
        feature = FeatureStore(
            initialState = AddressState(null, null),
            actor = SetAddressEffectHandler(lazy { client.selfEmployedRepository() }, AnalyticsTracker(context, null, null)),
            reducer = AddressReducer(),
            newsPublisher = EffectMapper(),
        )
        Observable.wrap(feature.news).subscribe { news.add(it) }
    }

    @After
    fun stop() {
        feature.dispose()
        // runCatching is needed because one test has already shut the backend down.
        runCatching { backend.shutdown() }
    }

    private val state get() = feature.state as AddressState

    /**
     * Only the first flag and the full address are set; every other field is null, as for an
     * address typed by hand.
     */
    private fun typed(fullAddress: String) =
        SetAddress(true, null, fullAddress, null, null, null, null, null, null)

    @Test
    fun aTypedAddressIsSavedAsTypedWithoutFiasIds() {
        feature.accept(typed("г Казань, ул Баумана, д 1, кв 5"))

        assertEquals("г Казань, ул Баумана, д 1, кв 5", backend.address(phone)!!["fullAddress"])
        assertNull(backend.address(phone)!!["fiasId"])
        // A successful save publishes NavigateBack and then ScreenClose.
        assertEquals(listOf(NavigateBack, ScreenClose), news)
        // After the save, the first state field is cleared to null and the second holds the typed
        // text.
        assertEquals(AddressState(null, "г Казань, ул Баумана, д 1, кв 5"), state)
    }

    @Test
    fun aBlankAddressIsNotSent() {
        // Spaces alone count as blank: no request is made and no news is published.
        feature.accept(typed("   "))

        assertNull(backend.address(phone))
        assertTrue(news.isEmpty())
    }

    @Test
    fun aSecondAddressWhileOneIsSavingIsDropped() {
        // The lazy repository throws if it is ever forced, so an empty result also shows that no
        // request was attempted.
        val handler = SetAddressEffectHandler(lazy { error("not asked") }, AnalyticsTracker(context, null, null))

        // The first state field being set means a save is already under way. The handler is called
        // as a function, and all its effects are collected.
        val effects = handler(AddressState("г Москва, ул Тверская, д 7", null), typed("г Казань")).toList().blockingGet()

        assertTrue(effects.isEmpty())
    }

    @Test
    fun aFailedSaveIsToldAndLeavesNoSaveUnderWay() {
        // The backend is shut down first, so the save request fails.
        backend.shutdown()
        feature.accept(typed("г Казань, ул Баумана, д 1"))

        // NavigateBack still comes first and ShowError second. Both address fields in the state
        // end up null.
        assertEquals(NavigateBack, news[0])
        assertTrue(news[1] is ShowError)
        assertNull(state.savingAddress)
        assertNull(state.savedAddress)
    }
}
