package app.bankaccount.save

import android.app.Application
import app.analytics.AnalyticsTracker
import app.view.ChangeStrategy
import app.view.InputStrategy
import banking.SetBankAccountModel
import io.reactivex.Observable
import network.api.SelfEmployedRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The bank data input: the first commit's save handler against the backend stand-in. In the
 * onboarding (InputStrategy) it saves: the start of the request, then the outcome, where a refusal
 * the onboarding knows (an unknown BIC) is a KnownFailure and any other error an UnknownFailure.
 * When changing the account (ChangeStrategy) it only hands the details on and saves nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountSaveHandlerTest {
    private val backend = BackendServer()
    private val phone = "79123456783"
    private val clientId = "device-4"
    private lateinit var repository: SelfEmployedRepository
    private lateinit var handler: SetBankAccountEffectHandler

    @Before
    fun start() {
        val client = backend.signIn(phone, clientId)
        repository = client.selfEmployedRepository()
        handler = SetBankAccountEffectHandler(repository, AnalyticsTracker(RuntimeEnvironment.getApplication(), null, null))
    }

    @After
    fun stop() {
        runCatching { backend.shutdown() }
    }

    private fun save(state: State, bic: String): List<SaveEffect> =
        Observable.wrap(handler(state, SetBankAccountAction(SetBankAccountModel(bic, "40817810700000000001"))))
            .map { it as SaveEffect }.toList().blockingGet()

    @Test
    fun theOnboardingSavesAndSortsTheRefusals() {
        val onboarding = State(InputStrategy(false, 4, 6))
        assertEquals(listOf(DismissedEffect, NoopEffect), save(onboarding, "044525225"))
        assertEquals("044525225", repository.getBankAccount().blockingFirst().bankBic)

        val refused = save(onboarding, "000000000")
        assertSame(DismissedEffect, refused[0])
        assertEquals("InvalidBic", (refused[1] as KnownFailure).cause::class.java.simpleName)

        backend.shutdown()
        assertTrue(save(onboarding, "044525225")[1] is UnknownFailure)
    }

    @Test
    fun changingTheAccountOnlyHandsTheDetailsOn() {
        val change = State(ChangeStrategy(true, "Bank", "044525225", "40817810700000000001"))
        val submitted = save(change, "044525974").single() as SubmitBankAccount
        assertEquals("044525974", submitted.bic)
        assertTrue(repository.getBankAccount().map { it.bankBic }.onErrorReturnItem("").blockingFirst("") != "044525974")
    }
}
