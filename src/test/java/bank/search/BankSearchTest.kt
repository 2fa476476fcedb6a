package bank.search

import android.app.Application
import network.api.DadataApi
import network.api.DadataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.RxTrampolines
import server.BackendServer
import server.signIn

/**
 * The bank search sheet's source (BankSearchRepository over the service's bank
 * search) against the backend stand-in: a query of three characters or more lists the banks found
 * under a header row; nothing found gives the "not found" row; a shorter query is not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSearchTest {

    @get:Rule
    val rx = RxTrampolines()

    private val backend = BackendServer()
    private val search = BankSearchRepository(
        DadataRepository(backend.signIn("79001230025", "device-25").createApi(DadataApi::class.java))
    )

    @After
    fun stop() {
        runCatching { backend.shutdown() }
    }

    private fun rows(query: String): List<Any> = search.find(query).blockingFirst().items

    @Test
    fun aBicFindsItsBankUnderTheHeader() {
        val rows = rows("044525225")
        assertEquals(ViewEvent, rows.first())
        val banks = rows.drop(1).map { (it as BankDataItem).name to it.bic }
        assertEquals(listOf("ПАО Сбербанк" to "044525225"), banks)
    }

    @Test
    fun nothingFoundGivesTheNotFoundRowAndAShortQueryNothing() {
        assertEquals(listOf(BankNotFoundItem), rows("Банк на Луне"))
        assertEquals(emptyList<Any>(), rows("04"))
    }
}
