package app.shared

/**
 * What the signing confirmation screen shows: its [title], what the SMS code will confirm
 * ([subtitle]), the document's card ([documentTitle], [documentSubtitle]) with a progress while
 * the document downloads ([isDownloading]), and whether the signing button can be tapped.
 */
data class SigningConfirmationViewModel(
    val title: String,
    val subtitle: String,
    val documentTitle: String,
    val documentSubtitle: String,
    val isDownloading: Boolean,
    val isConfirmEnabled: Boolean,
)
