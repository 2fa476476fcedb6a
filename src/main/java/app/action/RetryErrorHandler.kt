/*
 * Turns a failure into an Observable of follow-up actions. Mode 0 looks for a
 * SignatureBlockedException, and every other mode for a CodeVerifyThrottledException. If that
 * error carries a positive timeout, it yields a ThrowableResult merged with
 * owner.startResendTimer, which counts down to now plus that timeout. Any other error is logged
 * and becomes a single FailureEffect. The non-zero modes also report a failed SMS code entry to
 * analytics.
 */
package app.action

import android.util.Log
import app.action.ConfirmBySmsActor as FilledTextFieldStyle
import app.analytics.AnalyticsTracker
import app.analytics.events.SmsCodeEnteredEvent
import app.chat.util.logWithTag
import ru.mirorio.registration.repository.exception.SignatureBlockedException
import ru.mirorio.sso.exception.CodeVerifyThrottledException
import io.reactivex.Observable

internal class RetryErrorHandler(
    val owner: FilledTextFieldStyle,
    val mode: Int
) : io.reactivex.functions.Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any = when (mode) {
        0 -> {
            // A timeout of 0 or less falls to the else branch, so no timer starts. Example: now
            // 1000 and offset 30000 give expiresAt 31000.
            if (throwable is SignatureBlockedException && throwable.data.timeoutExpirationUnixOffset > 0L) {
                val expiresAt = owner.now() +
                    throwable.data.timeoutExpirationUnixOffset

                // Merging puts the error action and the timer's actions into one stream for the
                // subscriber.
                Observable.merge(
                    Observable.just(ThrowableResult(throwable)),
                    owner.startResendTimer(expiresAt)
                )
            } else {
                logWithTag(Log.WARN, throwable.toString(), "Ошибка отправки кода")
                Observable.just(FailureEffect(throwable))
            }
        }
        else -> {
            // Same rule as mode 0, but keyed on the throttling timeout in milliseconds.
            if (throwable is CodeVerifyThrottledException && throwable.data.codeThrottlingTimeoutMs > 0L) {
                val expiresAt = owner.now() +
                    throwable.data.codeThrottlingTimeoutMs

                Observable.merge(
                    Observable.just(ThrowableResult(throwable)),
                    owner.startResendTimer(expiresAt)
                )
            } else {
                logWithTag(Log.WARN, throwable.toString(), "Ошибка отправки кода")
                (owner.tracker as AnalyticsTracker).dispatchEvent(SmsCodeEnteredEvent("failed"))
                Observable.just(FailureEffect(throwable))
            }
        }
    }
}
