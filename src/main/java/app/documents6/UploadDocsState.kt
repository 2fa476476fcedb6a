package app.documents6

import app.citizenship.Citizenship

/**
 * The document photo upload step's state: the citizenship details the documents depend on, how the
 * step was opened ([strategy]), whether the screen waits for the service, and the documents.
 */
data class UploadDocsState(
    val citizenship: Citizenship,
    val hasResidencePermit: Boolean,
    val usePassportInsteadOfId: Boolean,
    val strategy: DocsStrategy,
    val isLoading: Boolean = false,
    val docsList: List<PhotoState> = emptyList(),
) {
    /**
     * A state that already has its documents (a restored one) does not load them again at start.
     */
    val skipLoad: Boolean
        get() = docsList.isNotEmpty()
}
