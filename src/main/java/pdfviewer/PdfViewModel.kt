package pdfviewer

import android.net.Uri

/**
 * Input for PdfViewerRib.accept; each accept reloads the whole document from fileUri.
 */
internal data class PdfViewModel(
    /** Uri of the pdf file to show. */
    val fileUri: Uri,
    val titleIsVisible: Boolean,
    val title: String,
    val shareEnabled: Boolean,
) {
    override fun toString(): String =
        "ViewModel(fileUri=$fileUri, titleIsVisible=$titleIsVisible, title=$title, shareEnabled=$shareEnabled)"
}
