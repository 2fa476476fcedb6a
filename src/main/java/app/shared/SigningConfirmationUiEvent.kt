package app.shared

/**
 * What the person does on the signing confirmation screen: taps the document's card to look at
 * the document, or the button to sign it with a code from an SMS.
 */
sealed class SigningConfirmationUiEvent {

    /** The document's card was tapped: download the document. */
    object DownloadClicked : SigningConfirmationUiEvent()

    /** The signing button was tapped: ask for the SMS code. */
    object ConfirmClicked : SigningConfirmationUiEvent()
}
