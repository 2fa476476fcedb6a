/*
 * Tests drive CreateCheckStore, built from an IncomeState, a CreateCheckActor over an
 * FnsChecksRepository and a non-restoring CheckBootstrapper, by feeding it actions in the order a
 * person would enter them. After each step they read store.state and the news the store has
 * published. For issued receipts, they then fetch the stored receipt through the repository by the
 * link from EncryptedLinkResult. The last test maps the state through CheckCreateViewStateMapper
 * to check whether the INN field is visible and whether submitting is enabled.
 */
package app.createcheck

import android.app.Application
import fns.FnsChecksRepository
import fns.FnsServiceApi
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.Calendar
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
import org.robolectric.annotation.Config
import payment.copy.IncomeType
import payment.copy.ClientInfo
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import ru.selnotix.sol.R
import server.BackendServer
import server.signInSelfEmployed
import xn.CheckCreateViewStateMapper
import org.junit.Rule
import rx.RxTrampolines

/**
 * Creating a receipt, through the first commit's CreateCheckStore against the backend
 * stand-in: the person's entries build the receipt, issuing it posts it to the tax service and
 * hands the screen the receipt's link; a foreign client is sent without an INN, and a refusal
 * reaches the screen as an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateReceiptTest {
    private val backend = BackendServer()
    /**
     * This phone number signs in the self-employed account that the receipts are posted for.
     */
    private val phone = "79123456784"
    private lateinit var repository: FnsChecksRepository

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        // One signed-in client serves both the store's actor and the tests, which read back posted
        // receipts through the same repository.
        val client = backend.signInSelfEmployed(phone, "device-5")
        repository = FnsChecksRepository(client.createApi(FnsServiceApi::class.java))
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Each store starts from an INDIVIDUAL income with no services, restored is false and there is
     * no pending receipt.
     */
    private fun newStore(): CreateCheckStore = CreateCheckStore(
        IncomeState(IncomeType.INDIVIDUAL, false, null, null, false, Calendar.getInstance(), emptyList(), null),
        CreateCheckActor(repository),
        CheckBootstrapper(restored = false, pendingCheck = null)
    )

    /**
     * The subscription is made before any action, and the same list it fills is returned, so every
     * piece of news ends up in it in order.
     */
    private fun newsOf(store: CreateCheckStore): MutableList<CheckResult> =
        ArrayList<CheckResult>().also { news -> Observable.wrap(store.news).subscribe { news.add(it) } }

    @Test
    fun aCompanyReceiptIsPostedWithItsInnAndItsLinkReachesTheScreen() {
        val store = newStore()
        val news = newsOf(store)

        store.accept(IncomeTypeAction(IncomeType.LEGAL))
        store.accept(NameChangedAction("ООО Ромашка"))
        store.accept(InnChangedAction("7707083893"))
        store.accept(AddServiceAction)
        // AddServiceAction publishes the new line's index, which the next ServiceAction uses; the
        // other tests pass 1 directly.
        val lineId = (news.last() as ServiceIndexCommand).index
        store.accept(ServiceAction(lineId, "Уборка", BigDecimal("1500")))
        assertTrue(store.state.isInnValid)
        // CheckNoAction is the step that issues the receipt and posts it.
        store.accept(CheckNoAction)

        val link = (news.last() as EncryptedLinkResult).encryptedLink
        assertTrue(news.any { it is DisposableClosedCommand })
        // The store's loading result holds the same link as the news.
        assertEquals(link, (store.state.createChecksLoadingResult as LoadingSuccess).result)
        val receipt = repository.getFullCheck(link).blockingFirst()
        assertEquals("Legal", receipt.sourceType)
        assertEquals("7707083893", receipt.clientInn)
        assertEquals("ООО Ромашка", receipt.clientName)
        // compareTo is used because BigDecimal.equals also compares scale: 1500 and 1500.00 are
        // not equal, but compareTo returns 0 for them.
        assertEquals(0, BigDecimal("1500").compareTo(receipt.amount))
    }

    @Test
    fun aForeignClientIsSentAsAForeignAgencyWithoutAnInn() {
        val store = newStore()
        val news = newsOf(store)

        store.accept(IncomeTypeAction(IncomeType.LEGAL))
        store.accept(InnChangedAction("500100732259"))
        // Marking the client as foreign clears the INN entered just before.
        store.accept(CheckActionB(true))
        assertNull(store.state.innClient)
        store.accept(NameChangedAction("Acme Ltd"))
        // Index 1 is used without AddServiceAction.
        store.accept(ServiceAction(1, "Перевод", BigDecimal("200")))
        store.accept(CheckNoAction)

        val receipt = repository.getFullCheck((news.last() as EncryptedLinkResult).encryptedLink).blockingFirst()
        assertEquals("ForeignAgency", receipt.sourceType)
        assertNull(receipt.clientInn)
    }

    @Test
    fun aCompanyWithABadInnIsRefusedAndTheErrorReachesTheScreen() {
        val store = newStore()
        val news = newsOf(store)

        store.accept(IncomeTypeAction(IncomeType.LEGAL))
        // The mapper's validity check rejects this value, but the next, shorter value is the one
        // actually submitted.
        store.accept(InnChangedAction("7707083894"))
        assertFalse(store.state.isInnValid)
        store.accept(InnChangedAction("77070838"))
        store.accept(ServiceAction(1, "Уборка", BigDecimal("1500")))
        store.accept(CheckNoAction)

        val error = news.last() as ErrorCommand
        // The error's cause is the same in the news and in the state's LoadingFailed.
        assertEquals(error.cause, (store.state.createChecksLoadingResult as LoadingFailed).cause)
    }

    @Test
    fun aCompanyEnteredByHandCanBeIssuedOnlyWithAServiceAndAValidInn() {
        val store = newStore()
        // The mapper is given a themed context, because it builds the screen's state from it.
        val screen = CheckCreateViewStateMapper(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Blanc)
        )

        store.accept(IncomeTypeAction(IncomeType.LEGAL))
        // Here the client comes from a ClientInfo result rather than from name actions.
        store.accept(ResultAction(ClientInfo("ООО Ромашка", "", false)))
        store.accept(InnChangedAction("7707083893"))
        // The INN is valid but there is no service yet, so submitting stays disabled.
        assertFalse(screen(store.state).submitEnabled)
        store.accept(ServiceAction(1, "Уборка", BigDecimal("1500")))
        assertTrue(screen(store.state).innVisible)
        assertTrue(screen(store.state).submitEnabled)
        store.accept(InnChangedAction("7707083894"))
        // Replacing the INN with an invalid one disables submitting again, even though a service
        // is present.
        assertFalse(screen(store.state).submitEnabled)
    }
}
