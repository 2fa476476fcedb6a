package documents

/**
 * A document the onboarding asks a photo of, by the [code] the self-employed service names it
 * with. The photo screen's titles and the recogniser's document kind follow it.
 */
enum class DocumentType(val code: String) {
    PASSPORT_PHOTO_PAGE("PassportMainPage"),
    PASSPORT_REGISTRATION_PAGE("PassportRegistrationPage"),
    PASSPORT_PREVIOUSLY_ISSUED_PASSPORTS("PassportPreviouslyIssuedPassports"),
    SELFIE("Selfie"),
    RESIDENCE_PERMIT_SELFIE("ResidencePermitSelfie"),
    ID_CARD_1_PAGE("IdCard1Page"),
    ID_CARD_2_PAGE("IdCard2Page"),
    MIGRATION_CARD_1_PAGE("MigrationCard1Page"),
    MIGRATION_CARD_2_PAGE("MigrationCard2Page"),
    RESIDENCE_PERMIT_1_PAGE("ResidencePermit1Page"),
    RESIDENCE_PERMIT_2_PAGE("ResidencePermit2Page"),
    TEMPORARY_RESIDENCE_PERMIT_1_PAGE("TemporaryResidencePermit1Page"),
    TEMPORARY_RESIDENCE_PERMIT_2_PAGE("TemporaryResidencePermit2Page"),
    NON_RUSSIAN_PASSPORT_PHOTO_PAGE("NonRussianPassportPhotoPage"),
    NON_RUSSIAN_PASSPORT_TEMPORARY_RESIDENCE_PERMIT_PAGE("NonRussianPassportTemporaryResidencePermitPage"),
    NON_RUSSIAN_PASSPORT_TRANSLATION_PAGE("NonRussianPassportTranslationPage"),
    INN("Inn"),
    EMBASSY_CERTIFICATE("EmbassyCertificate"),
    PASSPORT_COPY("PassportCopy"),
    NOTARISED_TRANSLATION("NotarisedTranslation"),
    NOTARY_SIGN("NotarySign"),
    UNKNOWN("");

    companion object {
        /** The type with this code; a code the app does not know gives [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: String?): DocumentType = entries.firstOrNull { it != UNKNOWN && it.code == code } ?: UNKNOWN
    }
}
