package app.documents.model

/**
 * The kind of a document in the document flow, by the [code] the document flow service gives it
 * (the list's and the document card's `type`). The list shows a row for acts and agreements only.
 */
enum class DocumentType(val code: String) {
    ACT("Act"),
    SELFEMPLOYED_AGREEMENT("Contract"),
    UNKNOWN("");

    companion object {
        /** The type with this code; a code the app does not know gives [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: String?): DocumentType = entries.firstOrNull { it != UNKNOWN && it.code == code } ?: UNKNOWN
    }
}
