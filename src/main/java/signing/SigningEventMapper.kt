package signing

import app.shared.SigningConfirmationUiEvent
import app.signing2.DocumentSigningEvent

/**
 * Turns a tap on the signing confirmation screen into the wish of its feature: the card downloads
 * the document, the button confirms the signing (the service sends the SMS code).
 */
internal class SigningEventMapper : (SigningConfirmationUiEvent) -> DocumentSigningEvent {

    override fun invoke(event: SigningConfirmationUiEvent): DocumentSigningEvent = when (event) {
        is SigningConfirmationUiEvent.DownloadClicked -> DocumentSigningEvent.Download
        is SigningConfirmationUiEvent.ConfirmClicked -> DocumentSigningEvent.Confirm
    }
}
