package docs.flow

/**
 * The documents a section lists: the two downloadable certificates of the personal section and the
 * four service terms.
 */
enum class DocType {
    DOWNLOAD_INCOME,
    DOWNLOAD_REGISTRATION,
    CONSENT_PERSONAL_DATA,
    POLITIC_PERSONAL_DATA,
    TERMS_OF_USE,
    TERMS_OF_SERVICE,
}
