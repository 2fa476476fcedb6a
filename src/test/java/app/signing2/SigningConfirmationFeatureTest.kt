/*
 * start() signs in at BackendServer and finds the account's single Act. started() builds a
 * DocumentSigningStore from a SigningWishSource bootstrapper and a SigningConfirmationActor on
 * that repository and the fake FileDownloadManager. It subscribes to news before calling
 * bootstrapper.start(), so the news the start sends is recorded. Each test then feeds
 * DocumentSigningEvent values with accept. It reads feature.state and the last news item right
 * away, with no waiting, and checks the backend's SMS codes to see whether a code was sent.
 */
package app.signing2

import android.app.Application
import android.net.Uri
import app.documents.model.DocumentStatus
import app.signing.ActSigning
import app.signing.ParcelableLabel
import app.signing.PepRelease
import app.signing3.DocumentsStateModel
import filedownload.CachedFileResult
import filedownload.DownloadPreparing
import filedownload.FileDownloadManager
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.throughParcel
import ru.mirorio.registration.repository.exception.SignatureBlockedException
import server.BackendServer
import server.signInSelfEmployed
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi
import org.junit.Rule
import rx.RxTrampolines

/**
 * The signing confirmation, through the first commit's DocumentSigningStore (its actor,
 * reducer and news) against the backend stand-in: started, it loads the document's card; confirmed,
 * the service sends the SMS code that signs the act; a PEP release issues the simple signature
 * first; a blocked signing, a refusal and a download reach the parent as their news.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigningConfirmationFeatureTest {
    private val backend = BackendServer()
    private val phone = "79123456773"
    private lateinit var api: ZalroRelApi
    private lateinit var repository: DocumentsRepository
    private lateinit var actId: String
    /**
     * Each test sets this before sending the event that starts a download. The fake below returns
     * whatever it holds at call time.
     */
    private var download: Observable<*> = Observable.empty<Any>()
    /**
     * Ignores url and title and returns the download field's current value.
     */
    private val downloads = object : FileDownloadManager {
        override fun startDownload(url: String, title: String): Observable<*> = download
    }

    @get:Rule
    val rx = RxTrampolines()

    @Before
    fun start() {
        val client = backend.signInSelfEmployed(phone, "device-47")
        api = client.createApi(ZalroRelApi::class.java)
        repository = DocumentsRepository(api, SignatureGenerator())
        // blockingLast takes the final list, and single() throws unless exactly one Act exists.
        actId = repository.loadDocuments(DocumentsStateModel(), selectedType = "Act").blockingLast()
            .documents.single().documentId
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    private fun started(strategy: ParcelableLabel): Pair<DocumentSigningStore, List<Action>> {
        // The same bootstrapper is handed to the store and then started by hand below, after the
        // news subscription.
        val bootstrapper = SigningWishSource(false, strategy)
        val feature = DocumentSigningStore(
            State(strategy, false, null),
            bootstrapper,
            SigningConfirmationActor(repository, "http://backend", "document.pdf", downloads)
        )
        val news = mutableListOf<Action>()
        // Subscribed before the bootstrapper starts, so the loading news it causes is captured.
        Observable.wrap(feature.news).subscribe { news.add(it) }
        bootstrapper.start()
        return feature to news
    }

    @Test
    fun anActIsConfirmedWithTheSmsCodeTheServiceSends() {
        api.signPep().blockingAwait()
        val (feature, news) = started(ActSigning(actId))
        assertEquals(actId, feature.state.documentInfo!!.documentId)
        // Starting yields exactly these two news values in this order, and the card is already in
        // the state.
        assertEquals(listOf(DocumentLoadingOnAction, LoadingLayoutConfiguration), news)

        feature.accept(DocumentSigningEvent.Confirm)

        // The cast fails unless the last news is the received code, which must ask for
        // confirmation.
        val received = news.last() as SigningCodeReceivedAction
        assertTrue(received.documentSigningCodeModel.isRequireConfirm)
        val sms = backend.lastSmsCode(phone)!!
        // The SMS the service sent after Confirm signs the act.
        repository.signDocument(actId, actId, sms).blockingAwait()
        assertEquals(DocumentStatus.SIGNED, repository.getDocumentInfo(actId).blockingFirst().status)
    }

    @Test
    fun aPepReleaseIssuesTheSimpleSignatureBeforeTheCode() {
        // No simple signature is issued beforehand; the PEP release is expected to issue it
        // itself.
        val (feature, news) = started(PepRelease(actId))
        // A PEP release for a document loads its card when it starts, as the code's news carries it.
        assertEquals(actId, feature.state.documentInfo!!.documentId)

        feature.accept(DocumentSigningEvent.Confirm)

        // After Confirm, the backend reports the simple signature as issued.
        assertTrue(api.getPepRelease().blockingFirst().value.isIssued)
        assertTrue(news.last() is SigningCodeReceivedAction)
    }

    @Test
    fun withoutASimpleSignatureTheCodeIsRefusedAsAnUnknownError() {
        val (feature, news) = started(ActSigning(actId))
        // The last code before Confirm, from the sign-in.
        val signInCode = backend.lastSmsCode(phone)

        feature.accept(DocumentSigningEvent.Confirm)

        assertTrue(news.last() is UnknownErrorAction)
        // The refusal sends no new SMS: the last code is still the sign-in one.
        assertEquals(signInCode, backend.lastSmsCode(phone))
    }

    @Test
    fun aBlockedSigningReportsItsTimeoutWithTheCard() {
        repository.load(actId).blockingFirst()
        val sms = backend.lastSmsCode(phone)!!
        // Picks a code that is surely different from the one sent.
        val wrong = if (sms == "000000") "111111" else "000000"
        // Three wrong codes in a row; after them the next Confirm is expected to be blocked.
        repeat(3) { repository.signDocument(actId, actId, wrong).blockingGet() }
        // The simple signature is issued, so the refusal comes from the block rather than from a
        // missing signature.
        api.signPep().blockingAwait()
        val (feature, news) = started(ActSigning(actId))

        feature.accept(DocumentSigningEvent.Confirm)

        val blocked = news.last() as SigningBlockedAction
        assertTrue(blocked.cause is SignatureBlockedException)
        assertEquals(actId, blocked.documentInfo.documentId)
        // The blocked news carries the act's card and a positive timeout.
        assertTrue(blocked.timeout > 0)
    }

    @Test
    fun aDownloadShowsItsProgressUntilTheFileIsChosen() {
        val file = Uri.parse("content://downloads/act.pdf")
        val (feature, news) = started(ActSigning(actId))
        val downloading = mutableListOf<Boolean>()
        // The store is also a source of states. Each emitted state's isDocDownloading flag is
        // recorded.
        Observable.wrap(feature).subscribe { downloading.add(it.isDocDownloading) }
        // Set after started but before the Download event, which is when the actor asks the fake
        // for it.
        download = Observable.just(DownloadPreparing, CachedFileResult(file))

        feature.accept(DocumentSigningEvent.Download)

        // The expected values are: the current state on subscribe, downloading while
        // DownloadPreparing is seen, and not downloading once CachedFileResult arrives.
        assertEquals(listOf(false, true, false), downloading)
        // The chosen file's Uri reaches the parent unchanged.
        assertEquals(file, (news.last() as FileSelectedAction).fileUri)
    }

    @Test
    fun aRestoredStateKeepsTheCardAndIsMarkedRestored() {
        val (feature, _) = started(ActSigning(actId))

        // throughParcel writes the parcelable and reads it back. !! fails if that yields null.
        val saved = throughParcel(feature.state.toParcelable())!!
        // fromParcelable is called on a state with another strategy and enabled set. The next line
        // shows it takes the saved values from the parcel instead.
        val restored = State(ActSigning("other"), true, null).fromParcelable(saved) as State

        // The states are equal even though enabled differs below, so State's equality does not
        // include enabled.
        assertEquals(feature.state, restored)
        assertTrue(restored.enabled)
        assertFalse(feature.state.enabled)
        assertNotNull(restored.documentInfo)
    }
}
