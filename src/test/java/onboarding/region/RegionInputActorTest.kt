/*
 * Calls the region actor directly with an empty screen state and LoadRegionsAction, and collects
 * every effect it emits into a list. A signed-in client supplies the repository. The second test
 * shuts the server down after signing in, so the load fails.
 */
package onboarding.region

import android.app.Application
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.RxTrampolines
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The region screen's actor loads the regions from the backend stand-in, sorted by
 * name, and reports the start of the load; a load the server refuses becomes an error effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionInputActorTest {
    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    /**
     * No load result yet: this is the state every load starts from.
     */
    private val empty = RegionScreenState(regionsLoadingResult = null)

    @After
    fun stop() {
        runCatching { backend.shutdown() }
    }

    /**
     * Effects are widened to Any and gathered until the stream completes; blockingGet waits for
     * that completion.
     */
    private fun load(actor: RegionInputActor): List<Any> =
        Observable.wrap(actor(empty, LoadRegionsAction)).map { it as Any }.toList().blockingGet()

    @Test
    fun regionsComeSortedByNameAfterTheLoadStarts() {
        val client = backend.signIn("79001250001", "device-20")
        val actor = RegionInputActor(client.selfEmployedRepository())

        val effects = load(actor)

        // The first effect hands over the load's subscription, and the last one carries the sorted
        // list.
        assertTrue(effects.first() is RegionDisposableEffect)
        val sorted = effects.last() as SortedRegionsEffect
        assertEquals(
            listOf("Москва", "Московская область", "Новосибирская область", "Республика Татарстан", "Санкт-Петербург", "Свердловская область"),
            sorted.regions.map { it.name },
        )
        // After sorting, the first region still carries its own oktmo code.
        assertEquals("45000000", sorted.regions.first().oktmo)
    }

    @Test
    fun aRefusedLoadBecomesAnErrorEffect() {
        val client = backend.signIn("79001250002", "device-21")
        val actor = RegionInputActor(client.selfEmployedRepository())
        backend.shutdown()

        val effects = load(actor)

        // Exactly two effects arrive: the start of the load, then the error.
        assertEquals(2, effects.size)
        assertTrue(effects.last() is RegionErrorEffect)
    }
}
