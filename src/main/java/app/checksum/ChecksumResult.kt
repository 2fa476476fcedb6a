package app.checksum

/**
 * The outcome of a tax number check by [ChecksumRules.getResult].
 */
enum class ChecksumResult {
    /** Ten or twelve digits whose check digits match. */
    IS_VALID,

    /** A wrong length, a non-digit or a check digit that does not match. */
    INVALID
}
