package app.signing

import app.signing3.DocumentInfoModel

/**
 * Signing result for a failed attempt, keeping the strategy, document, cause and duration.
 */
class SigningFailed(
    val strategy: ParcelableLabel,
    val documentInfo: DocumentInfoModel,
    val cause: Throwable,
    val durationMillis: Long
) : SigningResult()
