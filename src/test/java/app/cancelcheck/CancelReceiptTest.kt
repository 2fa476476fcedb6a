/*
 * Runs CancelCheckStore with its reducer, RootCheckActor, ActionMapper and bootstrapper over an
 * FnsChecksRepository signed in as a self-employed partner, and records the store's news in order.
 * One test creates a real receipt and cancels it; the other tries to cancel an id the server does
 * not know.
 */
package app.cancelcheck

import android.app.Application
import app.flags2.ServiceItem
import actions.ActionItem
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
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
import server.BackendServer
import server.signInSelfEmployed
import server.partnerProfile
import org.junit.Rule
import rx.RxTrampolines

/**
 * Cancelling a receipt, through the first commit's CancelCheckStore against the backend
 * stand-in: the screen opens with the profile, loads the tax service's reasons once, and the
 * reason the person picks by its title cancels the receipt on the server and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelReceiptTest {
    private val backend = BackendServer()
    private val phone = "79123456783"
    /**
     * Set in start after sign-in, because the API client comes from the signed-in session.
     */
    private lateinit var repository: FnsChecksRepository

    private val profile = partnerProfile.copy(phoneNumber = phone)

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-4")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun aReasonPickedByItsTitleCancelsTheReceiptAndClosesTheDialog() {
        // One receipt for a 1500 service is created first. Its encrypted link gives the receiptId
        // here and, at the end, shows that the receipt is no longer active.
        val link = repository.createCheck("Individual", "Иван", null, null, listOf(ServiceItem("Уборка", BigDecimal("1500"))))
            .blockingFirst().encryptedLink
        val receiptId = repository.getFullCheck(link).blockingFirst().receiptId

        val bootstrapper = CancelCheckBootstrapper(profile, skipInitialLoad = false)
        val store = CancelCheckStore(ScreenState(null, null), CancelCheckReducer(), RootCheckActor(profile, repository), ActionMapper(), bootstrapper)
        val news = ArrayList<CancelCheckNews>()
        Observable.wrap(store.news).subscribe { news.add(it) }
        bootstrapper.emitSignal()
        // With skipInitialLoad false, the bootstrapper's signal yields exactly one news item: the
        // profile it was given.
        assertEquals(profile, (news.single() as ProfileNews).profile)

        store.accept(ReceiptIdWish(receiptId))
        // EmptyResult, sent after the receipt id, is what loads the cancel reasons into the state.
        store.accept(EmptyResult.INSTANCE)
        val reasons = store.state.cancelReasons!!
        assertEquals(receiptId, store.state.receiptId)
        assertTrue(reasons.any { it.code == "REFUND" })
        // the reasons are asked for once: with them in the state the next ask gives nothing
        store.accept(EmptyResult.INSTANCE)
        assertSame(reasons, store.state.cancelReasons)

        // The reason is matched by title, so the ActionItem carries the REFUND reason's
        // description rather than its code.
        store.accept(SelectReasonWish(ActionItem(title = reasons.first { it.code == "REFUND" }.description)))
        assertFalse(repository.getFullCheck(link).blockingFirst().active)
        assertTrue(news.last() is CloseDialog)
        assertTrue(news.none { it is CheckFailedNews })
    }

    @Test
    fun aCancelTheServerRefusesIsReported() {
        val bootstrapper = CancelCheckBootstrapper(profile, skipInitialLoad = true)
        val store = CancelCheckStore(ScreenState(null, null), CancelCheckReducer(), RootCheckActor(profile, repository), ActionMapper(), bootstrapper)
        val news = ArrayList<CancelCheckNews>()
        Observable.wrap(store.news).subscribe { news.add(it) }
        bootstrapper.emitSignal()
        // With skipInitialLoad true, the signal publishes no profile.
        assertTrue(news.isEmpty())

        // Reasons still load for an unknown id, so picking the first one reaches the server, and
        // its refusal comes back as CheckFailedNews.
        store.accept(ReceiptIdWish("no-such-receipt"))
        store.accept(EmptyResult.INSTANCE)
        store.accept(SelectReasonWish(ActionItem(title = store.state.cancelReasons!!.first().description)))
        assertTrue(news.last() is CheckFailedNews)
    }
}
