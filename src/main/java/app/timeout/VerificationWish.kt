package app.timeout

/**
 * Wishes of the codeword verification feature, handled by VerificationByCodewordActor.
 */
sealed class VerificationWish

/**
 * Resumes a resend countdown whose end time is still stored in the SSO preferences.
 */
object RestoreResendTimerWish : VerificationWish()

/**
 * Does nothing; echoed back as CodewordNoop.
 */
object CodewordNoopWish : VerificationWish()

/**
 * Checks the entered codeword (check-only strategy) or exchanges it for a token.
 */
object ResendTimerDisposedWish : VerificationWish()

/**
 * Exchanges the entered codeword for a token after a successful check.
 */
object ExchangeTokenWish : VerificationWish()
