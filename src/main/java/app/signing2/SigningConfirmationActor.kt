package app.signing2

import app.signing.ActSigning as ActSigningTarget
import app.signing.EdoConnection as EdoConnectionTarget
import app.signing.PepRelease as PepReleaseTarget
import app.signing.SelfEmployedAgreementSigning as SelfEmployedAgreementTarget
import app.tags.Tagged
import filedownload.FileDownloadManager as DownloadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import zalrorel.DocumentsRepository
import kotlin.Function2

/**
 * Answers each signing event with a stream of follow-up events, choosing the request by the
 * current strategy type.
 */
internal class SigningConfirmationActor(
    private val zalroRelServiceRepository: DocumentsRepository,
    private val apiUrl: String,
    private val signingDocFileNameDefault: String,
    private val downloadManager: DownloadManager,
) : Function2<State, DocumentSigningEvent, Observable<Effect>>, Tagged {
    override fun getTag(): String = "RibSigningConfirmationActor"

    override operator fun invoke(
        state: State,
        action: DocumentSigningEvent
    ): Observable<Effect> {
        return when (action) {
            is DocumentSigningEvent.Load -> {
                // The strategy label is the document id, both for the request and for the log
                // lines.
                val documentId = state.strategy.label
                zalroRelServiceRepository.getDocumentInfo(documentId).effects(
                    start = DocumentInfoHandler(this, documentId, 2),
                    success = DocumentInfoHandler(this, documentId, 0),
                    failure = DocumentInfoHandler(this, documentId, 1),
                )
            }

            is DocumentSigningEvent.Download -> {
                // PepReleaseTarget yields an empty id; the other targets download their document.
                val documentId = when (state.strategy) {
                    is ActSigningTarget -> state.strategy.label
                    is EdoConnectionTarget -> state.strategy.label
                    is PepReleaseTarget -> ""
                    is SelfEmployedAgreementTarget -> state.strategy.label
                    else -> state.strategy.label
                }
                // Each result of the download manager maps to its effect; a failure becomes
                // DocumentLoadFailed.
                downloadManager.startDownload(
                    url = "$apiUrl/api/document-flow-service/v1/customer/documents/$documentId/download",
                    signingDocFileNameDefault
                ).effects(
                    start = null,
                    success = DocumentLoadHandler(this, 0),
                    failure = DocumentLoadHandler(this, 1),
                )
            }
            is DocumentSigningEvent.Confirm -> when (state.strategy) {
                // A PEP release first issues the simple electronic signature, then asks for the
                // document's signing code like the others; its failures are reported as
                // GenericError.
                is PepReleaseTarget -> zalroRelServiceRepository.zalroRelServiceRetrofitApi.signPep()
                    .andThen(zalroRelServiceRepository.getSigningCode(state.strategy.label))
                    .effects(
                        start = DocumentLoadHandler(this, 6),
                        success = DocumentLoadHandler(this, 2),
                        failure = DocumentLoadHandler(this, 5),
                    )

                // Other targets fetch a signing code for their label; the code travels on inside
                // SigningCodeReceived, and a refusal becomes SigningCodeError.
                else -> zalroRelServiceRepository.getSigningCode(state.strategy.label).effects(
                    start = DocumentLoadHandler(this, 4),
                    success = DocumentLoadHandler(this, 2),
                    failure = DocumentLoadHandler(this, 3),
                )
            }
        }
    }

    /**
     * The request's effects, delivered on the main thread: [start]'s first (given the request's
     * subscription), then [success]'s for each item, or [failure]'s for its error, which ends it.
     */
    private fun Observable<*>.effects(
        start: Function1<Any, Effect>?,
        success: Function1<Any, Effect>,
        failure: Function1<Any, Effect>,
    ): Observable<Effect> = Observable.defer {
        val results: Observable<Effect> = subscribeOn(Schedulers.io())
            .map { success(it) }
            .onErrorReturn { failure(it) }
        if (start == null) results
        else results.startWith(Observable.fromCallable { start(Disposables.empty()) })
    }.observeOn(AndroidSchedulers.mainThread())
}
