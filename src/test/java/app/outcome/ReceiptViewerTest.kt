/*
 * Each test signs a self-employed user in on BackendServer, builds FnsChecksRepository over that
 * client's API and creates a receipt through it. It then opens the receipt in a FeatureStore
 * joined from MelbeRexActor, StateReducer and the mappers. The tests read the state, or the
 * collected news, right after building or accept with no waiting, so the loads must finish on the
 * test thread. The server is shut down after every test.
 */
package app.outcome

import android.app.Application
import app.flags2.ServiceItem
import app.flags2.FullCheckModel
import app.store.FeatureStore
import fns.FnsChecksRepository
import loading.state.LoadingSuccess
import fns.FnsServiceApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.signInSelfEmployed
import parcels.throughParcel
import org.junit.Rule
import rx.RxTrampolines

/**
 * The receipt viewer, through the first commit's actor, reducer and follow-up mapper
 * joined as its node joins them, against the backend stand-in: a receipt opened by its link loads
 * at start, tells whether it was paid by a person, and survives the saved state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptViewerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private val backend = BackendServer()
    private val phone = "79123456784"
    private lateinit var repository: FnsChecksRepository

    /**
     * With the trampoline scheduler, scheduled work runs on the calling thread, which is what lets
     * the assertions below follow the calls directly.
     */
    @get:Rule
    val rx = RxTrampolines(Schedulers.trampoline())

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-5")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun aReceiptOpenedByItsLinkLoadsAndSurvivesTheSavedState() {
        // The "Individual" buyer type is what later makes isIndividual() true. blockingFirst()
        // takes the created receipt's first emission.
        val link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink

        // The unchecked casts only adapt the actor and mapper to the function types FeatureStore's
        // constructor takes. The third argument passes wishes through unchanged.
        @Suppress("UNCHECKED_CAST")
        val feature = FeatureStore<ViewerState, ReceiptAction, ChecksAction, Any>(
            ViewerState(link, null),
            RegistrationCheckAction(false),
            { it },
            MelbeRexActor(repository) as (ViewerState, ReceiptAction) -> Observable<ChecksAction>,
            StateReducer(),
            EffectToActionMapper() as (ReceiptAction, ChecksAction, ViewerState) -> ReceiptAction?
        )
        // The store has already run its initial action by now, so the result must be
        // LoadingSuccess holding a FullCheckModel.
        val check = (feature.state.fullCheckLoadingResult as LoadingSuccess).result as FullCheckModel
        // For example, link "abc" must give a print link ending in "/abc/print".
        assertTrue(check.link.endsWith("/$link/print"))
        assertEquals(listOf("Уборка"), check.services.map { it.name })
        assertTrue(feature.state.isIndividual())

        // throughParcel writes the saved state into a Parcel and reads it back, so only what the
        // Parcelable writes survives.
        val saved = throughParcel(feature.state.toParcelable()) as SavedState
        // The blank state only provides fromParcelable; everything asserted below comes from the
        // parcel.
        val restored = ViewerState("", null).fromParcelable(saved) as ViewerState
        assertEquals(link, restored.encryptedReceiptLink)
        assertEquals(check.receiptId, ((restored.fullCheckLoadingResult as LoadingSuccess).result as FullCheckModel).receiptId)
        assertTrue(restored.enabled)
    }

    /**
     * The viewer's news as its node publishes them (EffectToCommandMapper): a reload tells the
     * receipts root the load started and then that it is done; a link the backend does not know
     * fails with its cause.
     */
    @Test
    fun theViewerTellsItsRootWhetherTheReceiptLoaded() {
        val link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink

        // Two runs: the created link must end in Success, an unknown link in ErrorCommand.
        for ((opened, expected) in listOf(link to Success::class.java, "no-such-link" to ErrorCommand::class.java)) {
            // The extra last argument, EffectToCommandMapper, is what turns effects into the news
            // collected below.
            @Suppress("UNCHECKED_CAST")
            val feature = FeatureStore<ViewerState, ReceiptAction, ChecksAction, Any>(
                ViewerState(opened, null),
                RegistrationCheckAction(false),
                { it },
                MelbeRexActor(repository) as (ViewerState, ReceiptAction) -> Observable<ChecksAction>,
                StateReducer(),
                EffectToActionMapper() as (ReceiptAction, ChecksAction, ViewerState) -> ReceiptAction?,
                EffectToCommandMapper() as (ReceiptAction, ChecksAction, ViewerState) -> Any?
            )
            val news = mutableListOf<Any>()
            // Subscribing before accept is needed, or the first news item would be missed.
            Observable.wrap(feature.news).subscribe { news.add(it) }
            feature.accept(SubmitAction.instance)
            // Only classes are compared, so exactly two news items must arrive in this order, with
            // Cancelled first in both runs.
            assertEquals(listOf(Cancelled::class.java, expected), news.map { it.javaClass })
        }
    }
}
