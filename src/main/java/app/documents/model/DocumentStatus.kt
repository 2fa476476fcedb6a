package app.documents.model

/**
 * Where a document stands in its signing, by the [description] the document flow service gives it
 * (the list's `status`, the card's `signingStatus`).
 */
enum class DocumentStatus(val description: String) {
    NEW("New"),
    WAITING_FOR_SIGNATURE("WaitingForSignature"),
    SIGNED("Signed");

    companion object {
        /** The status with this description; one the app does not know counts as [NEW]. */
        @JvmStatic
        fun fromDescription(description: String?): DocumentStatus =
            entries.firstOrNull { it.description == description } ?: NEW
    }
}
