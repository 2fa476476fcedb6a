package app.enums

/**
 * Why the tax service refused the self-employed registration ("reasonCode" in the profile's
 * refusedInfo). [code] is the server's string; an unknown code maps to None.
 */
enum class RefusalType(val code: String) {
    None(""),
    Blocked("Blocked"),
    Duplicate("Duplicate"),
    DocumentsRejected("DocumentsRejected"),
    PassportRejected("PassportRejected"),
    SelfieRejected("SelfieRejected"),
    AddressRejected("AddressRejected")
}
