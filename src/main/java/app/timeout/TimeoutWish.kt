/*
 * Wish that VerificationReducer builds from a timeout error with a nonzero timeoutMs, so the actor
 * restarts the resend countdown.
 */
package app.timeout

import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException

class TimeoutWish(val cause: CheckPasswordOrCodewordTimeoutException) : VerificationWish()
