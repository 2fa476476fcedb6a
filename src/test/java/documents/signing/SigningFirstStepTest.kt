/*
 * Checks the last news DocumentsSigningFeature publishes after it starts, against an account on a
 * local BackendServer. Setup signs in and builds a DocumentsRepository on that account's API. idOf
 * looks up a document id by type. started builds the feature for a strategy, records its news and
 * starts its bootstrapper. The tests vary whether signPep ran, the document statuses in the
 * server's state, or whether the server is down.
 */
package documents.signing

import android.app.Application
import app.signing3.DocumentsStateModel
import io.reactivex.Observable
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
import server.signInSelfEmployed
import signing.EdoSigningStrategy
import signing2.ActsSigning
import signing2.SigningInfo
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * The signing root's documents feature (DocumentsSigningFeature: its actor, reducer and
 * news) against the backend stand-in: once the documents load it says which screen comes first,
 * by what it was opened for and what is left to sign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigningFirstStepTest {
    private val backend = BackendServer()
    private lateinit var api: ZalroRelApi
    private lateinit var repository: DocumentsRepository

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        // The API is kept so that tests can call signPep on the same account.
        api = backend.signInSelfEmployed("79123456745", "device-45").createApi(ZalroRelApi::class.java)
        repository = DocumentsRepository(api, SignatureGenerator())
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * blockingLast takes the final emitted model; single() throws unless exactly one document of
     * that type loads.
     */
    private fun idOf(type: String) =
        repository.loadDocuments(DocumentsStateModel(), selectedType = type).blockingLast().documents.single().documentId

    /** The feature's news after it started for [strategy], and the feature. */
    private fun started(strategy: SigningInfo): Pair<DocumentsSigningFeature, List<AnimatedVisibilityBody>> {
        // The bootstrapper is built with false, so nothing loads until start is called below.
        val feature = DocumentsSigningFeature(State(strategy, DocumentsStateModel()), DocumentsBootstrapper(false), DocumentsSigningActor(repository))
        val news = mutableListOf<AnimatedVisibilityBody>()
        // Subscribe before start so that no news is missed.
        Observable.wrap(feature.news).subscribe { news.add(it) }
        feature.bootstrapper.start()
        return feature to news
    }

    @Test
    fun withoutASimpleSignatureItsReleaseComesFirst() {
        val (_, news) = started(ActsSigning(idOf("Act")))
        // Without signPep the news stop at WaitingConfiguration, before any document screen.
        assertEquals(listOf(DecorationUpdateScope, WaitingConfiguration), news)
    }

    @Test
    fun anActPickedByIdOpensItsSigningAndTheStrategyFallsBackToTheList() {
        val actId = idOf("Act")
        // signPep runs before the feature starts, which moves the first step past the signature's
        // release.
        api.signPep().blockingAwait()
        val (feature, news) = started(ActsSigning(actId))
        // After opening the picked act, the feature resets its strategy to ActsSigning(null), back
        // to the list.
        assertEquals(actId, (news.last() as StrategyResetState).documentId)
        assertEquals(ActsSigning(null), feature.state.strategy)
        assertTrue(feature.state.documentsStateModel.pepIsIssued)
    }

    @Test
    fun theActsListHoldsTheActsLeftToSign() {
        val actId = idOf("Act")
        api.signPep().blockingAwait()
        assertEquals(listOf(actId), (started(ActsSigning(null)).second.last() as ActsLoadedState).actsList.map { it.documentId })

        // Marks the act Signed directly in the server's state, so the next start finds no acts
        // left and ends with DecorationColorProvider.
        backend.state.accountByPhone("79123456745")!!.documents.getValue(actId).status = "Signed"
        assertEquals(DecorationColorProvider, started(ActsSigning(null)).second.last())
    }

    @Test
    fun theDocumentFlowSigningOpensTheAgreementUntilItIsSigned() {
        val agreementId = idOf("Contract")
        api.signPep().blockingAwait()
        // EdoSigningStrategy opens the contract while it is unsigned.
        assertEquals(agreementId, (started(EdoSigningStrategy).second.last() as DocumentOpenedState).documentId)

        backend.state.accountByPhone("79123456745")!!.documents.getValue(agreementId).status = "Signed"
        assertEquals(DecorationColorProvider, started(EdoSigningStrategy).second.last())
    }

    @Test
    fun aLoadingFailureIsNews() {
        api.signPep().blockingAwait()
        // The server is shut down after signPep, so only the feature's document load fails.
        backend.shutdown()
        assertTrue(started(EdoSigningStrategy).second.last() is FailureState)
    }
}
