package app.timeout

/**
 * Effects of the codeword verification feature (VerificationByCodewordActor emits them,
 * VerificationReducer picks the follow-up wish).
 */
sealed class CodewordEffect

/**
 * Nothing happened; the state stays as it is.
 */
object CodewordNoop : CodewordEffect()

/**
 * The codeword check passed (check-only strategy); with exchangeTokenAfterCheck the token exchange
 * follows as ExchangeTokenWish.
 */
object CodewordTimerTick : CodewordEffect()

/**
 * The resend countdown reached zero and stopped.
 */
object CodewordTimerStop : CodewordEffect()

/**
 * One tick of the resend countdown: [remainingSeconds] whole seconds are left.
 */
class ResendTimerTickEffect(val remainingSeconds: Long) : CodewordEffect()
