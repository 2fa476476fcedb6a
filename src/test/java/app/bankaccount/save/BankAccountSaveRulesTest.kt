package app.bankaccount.save

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.view.InputStrategy
import banking.SetBankAccountModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.repository.exception.BicAndBankAccountMismatch
import ru.mirorio.onboarding.repository.exception.InvalidBic
import ru.mirorio.onboarding.repository.exception.NonIndividualBankAccount
import rx.RxTrampolines
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * The onboarding's save of a BIC and account number
 * (SetBankAccountEffectHandler, as MainBankDataInputNode builds it) against the backend stand-in:
 * a person's account of a known bank is saved; a wrong BIC, an account that does not match the
 * BIC's control key and a company's account are known failures the screen explains; a failed
 * connection is an unknown one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountSaveRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()
    private val phone = "79001230024"
    private val client = backend.signIn(phone, "device-24")
    private val handler = SetBankAccountEffectHandler(client.selfEmployedRepository(), AnalyticsTracker(context, null, null))
    private val onboarding = State(InputStrategy(asBottomSheet = false, stepNumber = 3, stepsCount = 4))

    @get:Rule
    val rx = RxTrampolines()

    @After
    fun stop() {
        runCatching { backend.shutdown() }
    }

    private fun save(bic: String, account: String): List<SaveEffect> =
        handler(onboarding, SetBankAccountAction(SetBankAccountModel(bic, account))).toList().blockingGet()

    private fun failureOf(effects: List<SaveEffect>): Throwable = (effects.last() as KnownFailure).cause

    @Test
    fun aPersonsAccountOfAKnownBankIsSaved() {
        assertEquals(listOf(DismissedEffect, NoopEffect), save("044525225", "40817810899910004312"))
    }

    @Test
    fun anUnknownBicIsAKnownFailure() {
        assertTrue(failureOf(save("044525999", "40817810899910004312")) is InvalidBic)
    }

    @Test
    fun anAccountThatFailsTheBicsControlKeyIsAKnownFailure() {
        assertTrue(failureOf(save("044525225", "40817810999910004312")) is BicAndBankAccountMismatch)
    }

    @Test
    fun aCompanysAccountIsAKnownFailure() {
        assertTrue(failureOf(save("044525225", "40702810399910004312")) is NonIndividualBankAccount)
    }

    @Test
    fun aFailedConnectionIsAnUnknownFailure() {
        backend.shutdown()

        val effects = save("044525225", "40817810899910004312")

        assertTrue(effects.last() is UnknownFailure)
    }
}
