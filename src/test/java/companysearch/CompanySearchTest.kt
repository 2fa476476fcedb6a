package companysearch

import android.app.Application
import network.api.DadataApi
import network.api.DadataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.signIn

/**
 * Company search, through the first commit's CompanySearchRepositoryImpl over DadataRepository
 * against the backend stand-in: a company is found by a word of its name or by its INN (under the
 * title row), a name the service does not know is offered alone, and a query shorter than three
 * characters finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompanySearchTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun findsCompaniesByNameOrInn() {
        val api = backend.signIn("79123456784", "device-5").createApi(DadataApi::class.java)
        val search = CompanySearchRepositoryImpl(DadataRepository(api))

        // the rows the sheet shows: the title row, then the companies found
        val byName = search.find("вектор").blockingFirst().items
        assertEquals(CompanyHeader, byName.first())
        assertEquals(listOf("7707083893"), byName.drop(1).map { (it as LegalEntity).inn })

        val byInn = search.find("7728168971").blockingFirst().items.drop(1).map { it as LegalEntity }
        assertEquals(listOf("АО \"СЕВЕР\""), byInn.map { it.name })

        // none found: the typed name alone, offered as the client's name
        val none = search.find("Ромашка").blockingFirst().items
        assertEquals(listOf("Ромашка"), none.map { (it as SubName).subname })

        assertEquals(emptyList<Any>(), search.find("ве").blockingFirst().items)
    }
}
