package app.documents.model

/** Whether one part of a document is signed yet, by the [code] of the part's `status`. */
enum class SigningStatus(val code: String) {
    WAITING("Waiting"),
    SIGNED("Signed"),
}
