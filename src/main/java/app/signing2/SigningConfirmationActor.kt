package app.signing2

import app.signing.ActSigningTarget
import app.signing.EdoConnectionTarget
import app.signing.PepReleaseTarget
import app.signing.SelfEmployedAgreementTarget
import app.tags.Tagged
import app.util3.DownloadManager
import zalrorel.DocumentsRepository
import kotlin.jvm.functions.Function2

/**
 * Answers each signing event with a stream of follow-up events, choosing the request by the
 * current strategy type.
 */
internal class SigningConfirmationActor(
    private val zalroRelServiceRepository: DocumentsRepository,
    private val apiUrl: String,
    private val signingDocFileNameDefault: String,
    private val downloadManager: DownloadManager,
) : Function2<DocumentSigningState, DocumentSigningEvent, z9.k_2<*>>, Tagged {
    override val tag: String
        get() = "RibSigningConfirmationActor"

    // la.p0_2 mode 0 maps each item, mode 1 replaces an error with an item
    override operator fun invoke(
        state: DocumentSigningState,
        action: DocumentSigningEvent
    ): z9.k_2<*> {
        return when (action) {
            is DocumentSigningEvent.Load -> {
                // The strategy label is the document id, both for the request and for the log
                // lines.
                val documentId = state.strategy.label
                e.a_2.p(
                    com.bumptech.glide.b.F(
                        la.p0_2(
                            la.p0_2(
                                zalroRelServiceRepository.getDocumentInfo(documentId).r(ua.e_2.c),
                                { documentInfo ->
                                    logDebug(
                                        "Successfully loaded document info, id: '$documentId', title: '${documentInfo.title}'",
                                        "RibSigningConfirmation"
                                    )
                                    // Mode 0 here only logs. It returns the info unchanged, so the
                                    // mapping below sees the same object.
                                    documentInfo
                                },
                                0,
                            ),
                            { throwable ->
                                logDebug(
                                    "Document loading failed, id: '$documentId', error: $throwable",
                                    "RibSigningConfirmation",
                                    thr = throwable
                                )
                                // The failure is logged, and the throwable itself is returned as
                                // the item rather than an event.
                                throwable
                            },
                            1,
                        )
                    ) { documentInfo ->
                        DocumentSigningEvent.Start.only(
                            PrefillText(title = documentInfo.title),
                            if (documentInfo.isPep) {
                                // PEP documents get no hints and ask for a recommendation instead.
                                // All others get hints typed by the current strategy.
                                NeedRecommendation(true)
                            } else {
                                DocumentHints(
                                    ReaderExtractDocumentType(state.strategy),
                                    documentInfo.hints
                                )
                            }
                        )
                    },
                    "observeOn(...)",
                )
            }

            is DocumentSigningEvent.Download -> {
                // This when has no else branch, so a new target type must be handled here before
                // it compiles. PepReleaseTarget yields an empty id.
                val documentId = when (state.strategy) {
                    is ActSigningTarget -> state.strategy.label
                    is EdoConnectionTarget -> state.strategy.label
                    is PepReleaseTarget -> ""
                    is SelfEmployedAgreementTarget -> state.strategy.label
                }
                // Only the start of the download is reported. A failure becomes DownloadError with
                // its localized message, or with toString when that message is null.
                a3.d_2.y(
                    la.p0_2(
                        la.p0_2(
                            downloadManager.startDownload(
                                url = "$apiUrl/api/document-flow-service/v1/customer/documents/$documentId/download",
                                signingDocFileNameDefault
                            ),
                            {
                                // Every item from the download manager maps to this same event,
                                // whatever its value.
                                DocumentSigningEvent.Download.DownloadStarted
                            },
                            0,
                        ),
                        { error: Throwable ->
                            DocumentSigningEvent.Download.DownloadError(error.localizedMessage ?: error.toString())
                        },
                        1,
                    ),
                    "observeOn(...)",
                )
            }
            is DocumentSigningEvent.Confirm -> when (state.strategy) {
                is PepReleaseTarget -> e.a_2.p(
                    com.bumptech.glide.b.F(
                        la.p0_2(
                            ha.m_2(
                                zalroRelServiceRepository.flowService.getSignature().d(ua.e_2.c),
                                {
                                    // PEP release confirms through getSignature rather than a
                                    // signing code, and any item counts as confirmed.
                                    DocumentSigningEvent.Confirm.SigningConfirmed
                                },
                                null,
                                0,
                            ).e(),
                            {
                                // Any failure becomes SigningConfirmError and the error detail is
                                // dropped.
                                DocumentSigningEvent.Confirm.SigningConfirmError
                            },
                            1,
                        )
                    ) { it },
                    "observeOn(...)",
                )

                is EdoConnectionTarget,
                is SelfEmployedAgreementTarget,
                is ActSigningTarget
                -> e.a_2.p(
                    com.bumptech.glide.b.F(
                        la.p0_2(
                            la.p0_2(
                                zalroRelServiceRepository.getSigningCode(state.strategy.label).r(ua.e_2.c),
                                {
                                    // Other targets first fetch a signing code for their label.
                                    // The code travels on inside SigningCodeLoaded.
                                    DocumentSigningEvent.Confirm.SigningCodeLoaded(it)
                                },
                                0,
                            ),
                            {
                                // This is the same error event as the PEP path, so both paths
                                // report failure the same way.
                                DocumentSigningEvent.Confirm.SigningConfirmError
                            },
                            1,
                        )
                    ) { it },
                    "observeOn(...)",
                )
            }
        }
    }
}
