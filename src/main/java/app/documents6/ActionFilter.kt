/*
 * Decides after each effect whether to dispatch Load again, which makes the actor save the
 * citizenship details and fetch the document list anew. Only PhotoSelected and PhotoSaved can
 * return Load, and only when the effect's type equals the temporary residence permit page code and
 * all three state conditions hold. Every other case returns null.
 */
package app.documents6

import app.citizenship.Citizenship
import app.docstatus.Category
import documents.DocumentType
import kotlin.Function3 as MaterializerFunction3

class ActionFilter : MaterializerFunction3<Header, Effect, UploadDocsState, Header?> {

    /**
     * A PhotoSaved effect reloads only when the page's entry has one of these two statuses.
     */
    private val processingStatuses = listOf(
        Category.WAIT_FOR_PROCESS, Category.PROCESSED
    )

    // Reloads the documents when the temporary residence permit page changes for a KGZ citizen
    // without a residence permit who uses a passport
    override fun invoke(action: Header, effect: Effect, state: UploadDocsState): Header? {
        val amd = DocumentType.NON_RUSSIAN_PASSPORT_TEMPORARY_RESIDENCE_PERMIT_PAGE
        // The when has no else branch, so a new Effect subtype must be listed here or the file
        // won't compile.
        val x = when (effect) {
            is PhotoSelected ->
                if (state.citizenship == Citizenship.KGZ && !state.hasResidencePermit && state.usePassportInsteadOfId &&
                    amd.code == effect.type
                ) {
                    Load
                } else {
                    null
                }
            is PhotoSaved ->
                if (state.citizenship == Citizenship.KGZ && !state.hasResidencePermit && state.usePassportInsteadOfId &&
                    amd.code == effect.type
                ) {
                    // If no entry has that type, firstOrNull gives null, which is not in the list,
                    // so no reload is dispatched.
                    if (state.docsList.firstOrNull { it.type == amd.code }?.status in processingStatuses)
                        Load
                    else
                        null
                } else {
                    null
                }
            is Ignored, is PhotoDeleting, is PhotoLoaded, is DocsLoaded, is ErrorEffect, is PhotoLoadFailed,
            is StartLoading, is Dismiss, is Nothing, is DocumentPageEffect, is SetDocTypeEffect, is PhotoDeleted,
            is Stop, is Reset, is CitizenshipSet -> null
        }
        return x
    }
}
