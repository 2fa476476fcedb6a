package signing

import android.content.Context
import app.shared.SigningConfirmationViewModel
import app.signing.ActSigning
import app.signing.EdoConnection
import app.signing.SelfEmployedAgreementSigning
import app.signing2.State
import ru.selnotix.sol.R

/**
 * Shows the signing feature's state on the confirmation screen: what the SMS code will confirm
 * depends on what is being signed; the document's card shows once it is loaded, and only then
 * can the signing be confirmed (the code's news carries the card), not while the document
 * downloads.
 */
internal class SigningConfirmationMapper(
    private val context: Context,
) : (State) -> SigningConfirmationViewModel {

    override fun invoke(state: State): SigningConfirmationViewModel {
        val subtitle = when (state.strategy) {
            is ActSigning -> R.string.confirmation_act_signing_subtitle
            is SelfEmployedAgreementSigning -> R.string.confirmation_selfemployed_agreement_signing_subtitle
            is EdoConnection -> R.string.confirmation_edo_connection_subtitle
            // A PEP release is confirmed as the document-flow connection it opens.
            else -> R.string.confirmation_edo_connection_subtitle
        }
        val documentInfo = state.documentInfo
        return SigningConfirmationViewModel(
            title = context.getString(R.string.confirm_document_signing_title),
            subtitle = context.getString(subtitle),
            documentTitle = documentInfo?.title.orEmpty(),
            documentSubtitle = documentInfo?.description.orEmpty(),
            isDownloading = state.isDocDownloading,
            isConfirmEnabled = documentInfo != null && !state.isDocDownloading,
        )
    }
}
