package app.documents.model

/** Who signs a part of a document, by the [code] the document card's `partType` gives. */
enum class SignerType(val code: String) {
    COMPANY("Company"),
    CUSTOMER("Customer"),
}
