package network.api

import android.app.Application
import banking.SetBankAccountModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.selfEmployedRepository
import server.signIn

/**
 * Job: the onboarding's bank account step through the self-employed repository against the
 * backend stand-in. A signed-in user saves an account of a private person and reads it back; an
 * account with an unknown BIC is refused with the onboarding's InvalidBic and the saved one stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfEmployedRepositoryTest {
    private val backend = BackendServer()
    private val phone = "79123456781"
    private val clientId = "device-2"

    private lateinit var repository: SelfEmployedRepository

    @Before
    fun start() {
        val client = backend.signIn(phone, clientId)
        repository = client.selfEmployedRepository()
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun savedAccountIsReadBackAndAnUnknownBicIsRefused() {
        repository.saveBankAccount(SetBankAccountModel("044525225", "40817810700000000001")).blockingAwait()

        val saved = repository.getBankAccount().blockingFirst()
        assertEquals("044525225", saved.bankBic)
        assertEquals("40817810700000000001", saved.accountNumber)

        val error = repository.saveBankAccount(SetBankAccountModel("000000000", "40817810700000000001")).blockingGet()
        assertEquals("InvalidBic", error!!::class.java.simpleName)
        assertEquals("044525225", repository.getBankAccount().blockingFirst().bankBic)
    }
}
