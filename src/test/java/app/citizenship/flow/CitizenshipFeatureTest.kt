/*
 * Runs CitizenshipStore with its real reducer, input actor, bootstrapper and news mapper, against
 * a signed-in repository on a local BackendServer. Each test builds a fresh store, records every
 * news item in order, and uses await to pump the main looper until network results have come back
 * and been reduced.
 */
package app.citizenship.flow

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.citizenship.Citizenship
import banking.CitizenshipInfo
import io.reactivex.Observable
import loading.state.LoadingSuccess
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The first commit's citizenship feature (bootstrapper, actor, reducer, news
 * publisher) against the backend stand-in. It loads the dictionary on start, a chosen citizenship is
 * saved on the next step and reported as news; a save the backend refuses becomes ShowError, and a
 * next step before any choice saves nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitizenshipFeatureTest {
    private val backend = BackendServer()
    private val phone = "79123456782"
    private val clientId = "device-3"
    private lateinit var repository: SelfEmployedRepository

    @Before
    fun start() {
        val client = backend.signIn(phone, clientId)
        repository = client.selfEmployedRepository()
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * News is subscribed right after the store is built, so the FocusEvent sent during start-up is
     * already in the list.
     */
    private fun feature(): Pair<CitizenshipStore, MutableList<Any>> {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication(), null, null)
        val store = CitizenshipStore(
            CitizenshipState(2, 5, null, null),
            CitizenshipReducer(),
            CitizenshipInputActor(repository, tracker),
            CitizenshipBootstrapper(alreadyLoaded = false),
            EffectToNews()
        )
        val news = mutableListOf<Any>()
        Observable.wrap(store.news).subscribe { news.add(it) }
        return store to news
    }

    /** Runs the main looper until [done] holds (network calls answer on the io scheduler). */
    private fun await(done: () -> Boolean) {
        // Ten-second limit; the looper is idled every 20 ms, and the final assertion fails with
        // "timed out" if done() never held.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun loadsTheDictionaryThenSavesTheChoice() {
        val (store, news) = feature()
        await { store.state.requestCitizenshipsLoadingResult is LoadingSuccess }
        @Suppress("UNCHECKED_CAST")
        val items = (store.state.requestCitizenshipsLoadingResult as LoadingSuccess).result as List<CitizenshipInfo>
        assertTrue(items.any { it.citizenship == Citizenship.KAZ })
        // FocusEvent is the first news, sent before any choice.
        assertTrue(news.first() is FocusEvent)

        store.accept(CitizenshipChosen(Citizenship.KAZ))
        assertEquals(Citizenship.KAZ, store.state.chosenCitizenship)
        // TimerEvent is what moves to the next step and triggers the save.
        store.accept(TimerEvent.instance)
        await { news.any { it is ShowCitizenship } }
        assertTrue(news.any { it is BlurEvent })
        // The last news carries the citizenship that was saved.
        assertEquals(Citizenship.KAZ, (news.last() as ShowCitizenship).citizenship)
    }

    @Test
    fun aRefusedSaveIsReportedAndNoChoiceSavesNothing() {
        val (store, news) = feature()
        await { store.state.requestCitizenshipsLoadingResult is LoadingSuccess }

        store.accept(TimerEvent.instance)
        // A single idle is enough here, since nothing is expected: a next step with no choice
        // saves and reports nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(FocusEvent::class.java), news.map { it.javaClass })

        // Choosing None is what the server refuses, so the save ends in ShowError and no
        // ShowCitizenship.
        store.accept(CitizenshipChosen(Citizenship.None))
        store.accept(TimerEvent.instance)
        await { news.any { it is ShowError } }
        assertTrue(news.none { it is ShowCitizenship })
    }
}
