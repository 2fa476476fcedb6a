package companysearch

import android.app.Application
import banking.CompanyInfo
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
 * Job 41, company search, through the first commit's CompanySearchRepositoryImpl over DadataRepository
 * against the backend stand-in: a company is found by a word of its name or by its INN, and a query
 * shorter than three characters finds nothing.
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

        val byName = search.find("вектор").blockingFirst().items.map { it as CompanyInfo }
        assertEquals(listOf("7707083893"), byName.map { it.inn })

        val byInn = search.find("7728168971").blockingFirst().items.map { it as CompanyInfo }
        assertEquals(listOf("АО \"СЕВЕР\""), byInn.map { it.companyName })

        assertEquals(emptyList<Any>(), search.find("ве").blockingFirst().items)
    }
}
