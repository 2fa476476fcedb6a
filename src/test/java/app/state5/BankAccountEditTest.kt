/*
 * Drives BankAccountStore against a BackendServer through a signed-in client. Set-up signs in,
 * sets a codeword and takes the repository that the actor calls. Each test builds a store through
 * feature, which also subscribes a list to the store's news. Answers come back off the main
 * thread, so after each accepted action await pumps the main looper until the expected news
 * arrives. The store's state and the account saved on the server are then read back to check the
 * outcome.
 */
package app.state5

import android.app.Application
import android.os.Looper
import app.sso.api.SsoApi
import io.reactivex.Observable
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mirorio.network.exceptions.InvalidCodewordException
import ru.mirorio.onboarding.repository.exception.BicAndBankAccountMismatch
import ru.mirorio.onboarding.repository.exception.InvalidBankAccount
import ru.mirorio.onboarding.repository.exception.InvalidBic
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The first commit's bank account edit feature (bootstrapper, actor, reducer,
 * news publisher) against the backend stand-in. A BIC and account are checked by the service
 * first (an unknown BIC, a malformed account and an account of another bank are business errors);
 * the checked pair is then saved with the codeword, which a wrong codeword refuses. The hint opens
 * when the person has no account yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountEditTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and its own
     * signed-in account.
     */
    private val backend = BackendServer()
    private lateinit var repository: SelfEmployedRepository

    @Before
    fun start() {
        val client = backend.signIn("79123456791", "device-11")
        // The codeword has to be set before a save can be submitted. The first test submits it in
        // lower case and is accepted, while a different word is refused in the second test.
        client.createApi(SsoApi::class.java).setCodeword(SetCodewordRequestDto("Мурзик", "кот")).blockingAwait()
        repository = client.selfEmployedRepository()
    }

    @After
    fun stop() {
        // runCatching keeps a failing shutdown from hiding the test's own result.
        runCatching { backend.shutdown() }
    }

    private fun feature(hasBankAccount: Boolean): Pair<BankAccountStore, MutableList<Any>> {
        // Starts with an empty BIC and account and no loading states. The bootstrapper flag
        // decides whether the hint news appears.
        val store = BankAccountStore(
            State("", "", null, null),
            EditBankAccountReducer(),
            BankAccountActor(repository),
            BankAccountNewsPublisher(),
            BankAccountBootstrapper(hasBankAccount)
        )
        val news = mutableListOf<Any>()
        // Collects each news item the store publishes after this subscription, in order, into the
        // list that is returned.
        Observable.wrap(store.news).subscribe { news.add(it) }
        return store to news
    }

    /** Runs the main looper until [done] holds (requests answer on the io scheduler). */
    private fun await(done: () -> Boolean) {
        // Polls every 20 ms for up to 10 s. Idling the looper runs the results the io scheduler
        // posted back to the main thread. The final assert fails the test on a timeout instead of
        // letting it go on with partial news.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Clears the old news and sends one validation, then waits for the first item that is not
     * ValidationStartedNews. It checks that the started news came first and returns the last item,
     * which is the outcome.
     */
    private fun validate(store: BankAccountStore, news: MutableList<Any>, bic: String, account: String): Any {
        news.clear()
        store.accept(ValidateBankAccountAction(bic, account))
        await { news.any { it !is ValidationStartedNews } }
        assertTrue(news.first() is ValidationStartedNews)
        return news.last()
    }

    @Test
    fun aCheckedAccountIsSavedWithTheCodeword() {
        val (store, news) = feature(hasBankAccount = true)
        // Bootstrapper(false) emits DefaultState once, and Bootstrapper(true) emits nothing. The
        // store here was built with true, so the test feeds DefaultState by hand, which yields
        // exactly one HintExpandedNews.
        assertSame(DefaultState.instance, BankAccountBootstrapper(false).bootstrap().blockingSingle())
        assertTrue(BankAccountBootstrapper(true).bootstrap().isEmpty.blockingGet())
        store.accept(DefaultState.instance)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(HintExpandedNews), news)

        assertEquals(BankAccountValidatedNews, validate(store, news, "044525974", "40817810000000000001"))
        assertEquals("044525974", store.state.newBankBic)
        assertTrue(store.state.validateBankAccountState is LoadingSuccess)

        // Clearing first makes news.last() the outcome of the submit alone.
        news.clear()
        store.accept(SubmitCodewordAction("мурзик"))
        await { news.any { it !is EditStartedNews } }
        assertEquals(BankAccountEditedNews, news.last())
        assertTrue(store.state.editBankAccountSentState is LoadingSuccess)
        // Reads the account back from the server, to show the pair was stored and not only
        // reported.
        val saved = repository.getBankAccount().blockingFirst()
        assertEquals("044525974" to "40817810000000000001", saved.bankBic to saved.accountNumber)
    }

    @Test
    fun theServiceRefusesBadDetailsAndAWrongCodeword() {
        val (store, news) = feature(hasBankAccount = true)
        // With hasBankAccount = true, no hint news appears even after the looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isEmpty())

        val unknownBic = validate(store, news, "000000000", "40817810000000000001") as BusinessErrorNews
        assertTrue(unknownBic.cause is InvalidBic)
        val shortAccount = validate(store, news, "044525974", "4081781000") as BusinessErrorNews
        assertTrue(shortAccount.cause is InvalidBankAccount)
        val otherBank = validate(store, news, "044525974", "40817810000000000002") as BusinessErrorNews
        assertTrue(otherBank.cause is BicAndBankAccountMismatch)
        assertTrue(store.state.validateBankAccountState is LoadingFailed)

        // Checks a valid pair again so that there is a checked pair to submit with the wrong
        // codeword.
        validate(store, news, "044525974", "40817810000000000001")
        news.clear()
        store.accept(SubmitCodewordAction("Барсик"))
        await { news.any { it !is EditStartedNews } }
        assertTrue((news.last() as InvalidCodewordNews).cause is InvalidCodewordException)
        assertTrue(store.state.editBankAccountSentState is LoadingFailed)
    }
}
