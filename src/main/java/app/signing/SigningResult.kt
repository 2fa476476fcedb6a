package app.signing

/**
 * The outcome of a signing confirmation step: signing started, the signed file's URI, or a failure.
 */
sealed class SigningResult
