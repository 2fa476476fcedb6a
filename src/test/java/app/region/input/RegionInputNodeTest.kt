/*
 * Builds RegionInputNode directly over a Backstack that starts at AllPermissionsConfiguration. It
 * sets the node's feature to a FeatureStore of the region input's actor, reducer and relay,
 * working over a signed-in user's self-employed repository. The feature's news is fed back into
 * the node's featureEventConsumer, so an event given to routingEventConsumer can pass through the
 * feature and the server and come back as routing or registration news. The tests check the
 * configurations shown, what reached toRegistration, and the OKTMO the server stored.
 */
package app.region.input

import android.app.Application
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.news.NewsConsumer
import app.plugin.Plugin
import app.relay.ActionsRibNews
import banking.MunicipalityInfo
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import region.FoundRegion
import region.RegionDone
import region.RegionSelected
import region.RegionsListResult
import region.RegionsNotLoaded
import regionsearch.Payload
import rib.build.ActivationMode
import rib.build.BuildContext
import server.BackendServer
import server.selfEmployedRepository
import server.signIn
import store.FeatureStore
import tw.RegionInputActor
import tw.RegionInputReducer
import tw.RegionInputRelay
import tw.RegionInputState
import tw.RegionInputWishToAction

/**
 * The region input's node routes its screens' news. A region the main screen found
 * is saved with the service while the loader shows, then the registration is told it was chosen and
 * that the step is done; the main screen's regions list opens the search over it; a list that could
 * not load ends the step without a region.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionInputNodeTest {
    /**
     * JUnit makes a new instance per test, so each test has its own server and its own list.
     */
    private val backend = BackendServer()
    /**
     * Everything the node tells the registration, in order.
     */
    private val toRegistration = ArrayList<Any?>()
    private lateinit var backstack: Backstack
    private lateinit var node: RegionInputNode

    @Before
    fun start() {
        // Trampolining the io and main schedulers runs their work on the calling thread, so each
        // accept has finished, server call included, before the assertions; stop resets both.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The payload and build context the node needs, with empty Customisations and an empty
        // plugin list.
        val params = BuildParams(
            RegionInputPayload(),
            BuildContext(com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, null, Customisations(), { emptyList<Plugin>() }),
        )
        // The tests read the active configuration from this backstack, which starts at
        // AllPermissionsConfiguration.
        backstack = Backstack(AllPermissionsConfiguration, params)
        node = RegionInputNode(
            backstack, ActionsRibNews(), ActionsRibNews(), NewsConsumer { toRegistration += it }, params,
            object : ComponentFactoryProvider {
                // acquire throws, so any path that asks for a component factory fails the test at
                // once.
                override fun <T> acquire(owner: Any): T = error("not used here")
            },
        )
        // The feature as the node builds it, over a signed-in user's self-employed service.
        node.feature = FeatureStore(
            initialState = RegionInputState(),
            wishToAction = RegionInputWishToAction,
            actor = RegionInputActor(backend.signIn("79001250021", "device-40").selfEmployedRepository()),
            reducer = RegionInputReducer(),
            newsPublisher = RegionInputRelay(),
        )
        // Wired after node.feature is replaced, so the node consumes news from the feature built
        // here; !! fails on a null item.
        Observable.wrap(node.feature.news).subscribe { node.featureEventConsumer.accept(it!!) }
    }

    @After
    fun stop() {
        // The feature is disposed before the Rx plugins are reset and the server is shut down.
        node.feature.dispose()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        backend.shutdown()
    }

    @Test
    fun aFoundRegionIsSavedThenTheRegistrationGoesOn() {
        val shown = ArrayList<Any>()
        // Records the top configuration on each change. The first entry in the expected list shows
        // that the current one is recorded at subscription.
        backstack.subscribe { shown += it.last().configuration }

        // The region's OKTMO is saved at the server while LoadingScreen is on top. The node then
        // returns to AllPermissionsConfiguration and tells RegionSelected, then RegionDone.
        node.routingEventConsumer.accept(FoundRegion(MunicipalityInfo("Республика Татарстан", "92000000")))

        assertEquals(listOf(AllPermissionsConfiguration, LoadingScreen, AllPermissionsConfiguration), shown)
        assertEquals("92000000", backend.regionOktmo("79001250021"))
        assertEquals(listOf<Any>(RegionSelected, RegionDone), toRegistration)
    }

    @Test
    fun theRegionsListOpensTheSearchOverIt() {
        val regions = listOf(MunicipalityInfo("Москва", "45000000"), MunicipalityInfo("Московская область", "46000000"))

        // The search screen gets the same regions in the same order; the registration hears
        // nothing yet.
        node.routingEventConsumer.accept(RegionsListResult(regions))

        val search = backstack.active.configuration as SearchRegionInputScreen
        assertEquals(listOf("45000000", "46000000"), search.payload.regionsList.map { it.oktmo })
        assertTrue(toRegistration.isEmpty())
    }

    @Test
    fun regionsThatCouldNotLoadEndTheStepWithoutARegion() {
        // Only RegionDone is told. The backstack stays where it was, and the server stores no
        // region.
        node.routingEventConsumer.accept(RegionsNotLoaded)

        assertEquals(listOf<Any>(RegionDone), toRegistration)
        assertEquals(AllPermissionsConfiguration, backstack.active.configuration)
        assertEquals(null, backend.regionOktmo("79001250021"))
    }
}
