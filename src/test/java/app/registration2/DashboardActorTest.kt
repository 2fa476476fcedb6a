/*
 * Tests the dashboard actor against a local BackendServer with a signed-in self-employed account.
 * It first goes through RegistrationStore, so the bootstrapper runs the whole load chain and the
 * resulting state is checked. It then calls the actor directly with one action kind at a time:
 * StringKind builds the card list from the state's toggles and showcase, and NumberKind asks for
 * the unread notification count. RxTrampolines keeps the Rx work on the test thread, so
 * store.state and blockingFirst can be read right after the calls.
 */
package app.registration2

import account.BusinessActivityType
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.flags2.Toggles
import app.signing3.DocumentsStateModel
import app.types.ErrorCode
import banking.ProductsShowcaseStateModel
import banking.StatusDetails
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.RxTrampolines
import server.BackendServer
import server.Notification
import server.selfEmployedRepository
import server.signInSelfEmployed
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * The dashboard screen's feature as the screen joins it (RegistrationStore over DashboardActor)
 * against the backend stand-in: from its start it loads the documents, the tax-service toggles, the
 * showcase and the unread count, and builds the cards; then the actor's rules for the cards and the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardActorTest {
    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val phone = "79123456734"
    private lateinit var actor: DashboardActor

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-34")
        actor = DashboardActor(
            "https://api.example.org",
            FnsChecksRepository(client.createApi(FnsServiceApi::class.java)),
            client.selfEmployedRepository(),
            DocumentsRepository(client.createApi(ZalroRelApi::class.java), SignatureGenerator()),
            ApplicationProvider.getApplicationContext<Application>().resources
        )
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds State positionally; only the toggles and the showcase vary, and every other field
     * starts empty, false or zero.
     */
    private fun state(
        toggles: Toggles = Toggles(true, true),
        showcase: ProductsShowcaseStateModel = ProductsShowcaseStateModel()
    ) = State(
        "Иванов Иван Иванович", emptyList(), "partner-1", BusinessActivityType.Registered, false, 0, toggles,
        showcase, DocumentsStateModel(), 0, false
    )

    @Test
    fun fromItsStartTheDashboardLoadsEverythingAndShowsItsCards() {
        backend.state.accountByPhone(phone)!!.notifications.add(Notification("n-1", "Уведомление", "Текст", Date()))
        // Both toggles start off. The last test shows the count is fetched only with notifications
        // on, so the non-zero count asserted below proves the chain replaced these toggles with
        // loaded ones.
        val store = RegistrationStore(state(toggles = Toggles(false, false)), actor, CachedSourceBootstrapper(false))

        // One start triggers the first load, and each result chains the next, so this single call
        // runs the whole sequence.
        store.bootstrapper.start()

        val s = store.state
        // The stand-in's documents: a contract and an act waiting for the signature.
        assertTrue(s.documentsStateModel.documentsSigningIsEnabled)
        assertTrue(s.canReviewDocuments)
        assertTrue(s.hasUnreadDocuments)
        // The five fixed cards come first and in this exact order, ahead of the showcase rows.
        assertEquals(
            listOf(ConstantValue.FIFTH, ConstantValue.FIRST, ConstantValue.SECOND, ConstantValue.SIXTH, ConstantValue.FOURTH),
            s.elements.take(5)
        )
        val rows = s.elements.drop(5)
        // After the fixed cards come the header and referral texts and then the banners; one
        // banner title appears twice, so order and duplicates both matter.
        assertEquals(listOf("Продукты и сервисы", "Пригласить друзей"), rows.filterIsInstance<TextItem>().map { it.text })
        assertEquals(
            listOf("Карта для самозанятых", "Накопительный счёт", "Карта для самозанятых", "Страхование"),
            rows.filterIsInstance<BannerItem>().map { it.title }
        )
        // The expected count is the server's number of notifications with status New, including
        // the one added above.
        assertEquals(backend.state.accountByPhone(phone)!!.notifications.count { it.status == "New" }, s.unreadNotificationCount)
        assertTrue(s.unreadNotificationCount > 0)
    }

    @Test
    fun hiddenProductsKeepTheirHeaderAndReferralsShowWithTheShowcaseOff() {
        val hidden = StatusDetails(ErrorCode.UNKNOWN, "Вклад", "Для самозанятых", false, "https://example.org/deposit")
        val vsk = StatusDetails(ErrorCode.VSK, "Страхование", "Полис ВСК", true, "https://example.org/vsk")

        // The showcase is on, with one visible product and one hidden product.
        val on = actor(state(showcase = ProductsShowcaseStateModel(true, listOf(vsk), listOf(hidden))), StringKind.INSTANCE)
            .blockingFirst() as ElementsLoaded
        // After the first three elements only three rows remain: two text rows and a single
        // banner, so the hidden product adds no banner but its header row stays.
        val rows = on.elements.drop(3)
        assertEquals(3, rows.size)
        assertTrue(rows[0] is TextItem && rows[1] is TextItem)
        val shown = rows[2] as BannerItem
        assertEquals("https://example.org/vsk", shown.link)
        // badgeCount holds a drawable resource id, not a number, and the icon link is the base URL
        // given to the actor plus the glyph-service path of the shield image.
        assertEquals(ru.selnotix.sol.R.drawable.ic_shield_sm, shown.badgeCount)
        assertEquals("https://api.example.org/api/glyph-service/v1/images/shield/svg/", shown.iconLink)

        val off = actor(
            state(toggles = Toggles(false, false), showcase = ProductsShowcaseStateModel(false, listOf(vsk), listOf(hidden))),
            StringKind.INSTANCE
        ).blockingFirst() as ElementsLoaded
        // With the toggles and the showcase off, the list opens with SECOND and still carries the
        // visible product's banner.
        assertEquals(listOf(ConstantValue.SECOND), off.elements.take(1))
        assertEquals(listOf("Страхование"), off.elements.filterIsInstance<BannerItem>().map { it.title })
    }

    @Test
    fun theUnreadCountIsAskedOnlyWithNotificationsOn() {
        backend.state.accountByPhone(phone)!!.notifications.add(Notification("n-2", "Уведомление", "Текст", Date()))

        // With notifications off the actor emits nothing, and blockingFirst would throw on an
        // empty source, so the stream is wrapped and collected as a list instead.
        val off = Observable.wrap(actor(state(toggles = Toggles(true, false)), NumberKind.INSTANCE)).toList().blockingGet()
        assertTrue(off.isEmpty())
        // With both toggles on, the actor emits a single DepthNode whose value is the count of New
        // notifications.
        val on = actor(state(), NumberKind.INSTANCE).blockingFirst() as DepthNode
        assertEquals(backend.state.accountByPhone(phone)!!.notifications.count { it.status == "New" }, on.value)
    }
}
