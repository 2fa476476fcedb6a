package documents.signing

import android.app.Application
import app.documents.model.DocumentType
import app.signing3.DocumentsStateModel
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.signInSelfEmployed
import signing2.ActsSigning
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi
import org.junit.Rule
import rx.RxTrampolines

/**
 * The signing root, through the first commit's DocumentsSigningFeature against the backend
 * stand-in: started, it loads the partners' documents into its state, telling its parent first that
 * loading began; a failed load leaves the state and reaches the parent as FailureState.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentsSigningFeatureTest {
    private val backend = BackendServer()
    private lateinit var repository: DocumentsRepository

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed("79123456772", "device-8")
        repository = DocumentsRepository(client.createApi(ZalroRelApi::class.java), SignatureGenerator())
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    private fun started(): Pair<DocumentsSigningFeature, List<AnimatedVisibilityBody>> {
        val bootstrapper = DocumentsBootstrapper(false)
        val feature = DocumentsSigningFeature(
            State(ActsSigning(null), DocumentsStateModel()),
            bootstrapper,
            DocumentsSigningActor(repository)
        )
        val news = mutableListOf<AnimatedVisibilityBody>()
        Observable.wrap(feature.news).subscribe { news.add(it) }
        bootstrapper.start()
        return feature to news
    }

    @Test
    fun startedItLoadsThePartnersDocuments() {
        val (feature, news) = started()

        val documents = feature.state.documentsStateModel.documents
        assertEquals(3, documents.size)
        assertTrue(documents.any { it.type == DocumentType.ACT })
        // No simple signature issued yet: its release comes next (SigningFirstStepTest has the other steps).
        assertEquals(listOf(DecorationUpdateScope, WaitingConfiguration), news)
        assertEquals(ActsSigning(null), feature.state.strategy)
    }

    @Test
    fun aFailedLoadLeavesTheStateAndReportsTheFailure() {
        backend.shutdown()
        val (feature, news) = started()

        assertEquals(DocumentsStateModel(), feature.state.documentsStateModel)
        assertEquals(DecorationUpdateScope, news.first())
        assertTrue(news.last() is FailureState)
    }
}
