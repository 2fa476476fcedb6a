/*
 * Bridges the upload store and the rest of the tree. One instance turns store news into outputs
 * for the parent or into error reports on the screen node. The other turns incoming actions into
 * store inputs. Both read the owner's fields at each call, so the owner's feature must already be
 * set when actions arrive.
 */
package app.upload

import errors.NodeErrors as ChatHelpers
import app.documents6.DocumentDetails
import app.documents6.StopNews as Dismiss
import app.documents6.Failure
import app.documents6.FailureWithCause
import app.documents6.DismissNews as Finish
import app.documents6.Idle
import app.documents6.Loading
import app.documents6.PhotoHeader
import app.documents6.NothingNews as Retry
import app.documents6.Unchanged as Start
import app.documents6.State as State2
import app.upload.DocumentUploadResult as StartRequested
import app.upload.DocumentUploadLoading as RetryRequested
import app.upload.DocumentUploadDone as FinishRequested
import app.upload.DocumentUploadIdle as DismissRequested
import app.news.NewsConsumer
import java.io.IOException

// Kind 0 relays the feature's news to the parent; any other kind forwards rib actions to the feature.
internal class ActionConsumer(
    private val owner: OnboardingNode,
    private val kind: Int,
) : NewsConsumer {

    override fun accept(newsItem: Any) {
        when (kind) {
            0 -> {
                // Items are cast without a check, so anything other than a store news item throws
                // ClassCastException.
                val event = newsItem as State2
                val eventConsumer = owner.ribNewsConsumer
                // Document details map field by field onto DocumentSelected, with verified
                // becoming withPassport. Idle and Loading produce nothing, and plain failures go
                // straight to the node's error reporting.
                when (event) {
                    is DocumentDetails -> eventConsumer.accept(
                        DocumentSelected(
                            type = event.type,
                            citizenship = event.citizenship,
                            withPassport = event.verified,
                            docTitle = event.docTitle,
                            docSubtitle = event.docSubtitle
                        )
                    )
                    is Start -> eventConsumer.accept(StartRequested)
                    is Failure -> ChatHelpers.reportErrorToNode(event.cause, owner.screenNode())
                    is FailureWithCause -> {
                        val cause = event.cause
                        // Only IOException causes are reported; any other cause is dropped
                        // silently.
                        when (cause) {
                            is IOException -> {
                                ChatHelpers.reportErrorToNode(cause, owner.screenNode())
                            }
                            else -> {}
                        }
                    }
                    is Retry -> eventConsumer.accept(RetryRequested)
                    is Finish -> eventConsumer.accept(FinishRequested)
                    is Dismiss -> eventConsumer.accept(DismissRequested)
                    is Idle, is Loading -> {}
                }
            }
            else -> {
                val pdfEvent = newsItem as PdfPayload
                // PhotoPicked is the only case handled: its URI and type pass unchanged to the
                // store as a PhotoHeader, and other payloads are ignored.
                when (pdfEvent) {
                    is PhotoPicked -> owner.feature.accept(
                        PhotoHeader(
                            photoUri = pdfEvent.photoUri,
                            type = pdfEvent.type
                        )
                    )
                }
            }
        }
    }
}
