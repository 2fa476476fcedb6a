/*
 * Serves VerificationByCodewordActor's resend countdown and reads the current time through the
 * actor passed as nowSource. The actor applies variant 0 to each interval tick and variant 1 to
 * the countdown's subscription. nowSource must be a VerificationByCodewordActor, or the casts
 * throw ClassCastException.
 */
package app.timeout

import app.timeout.VerificationByCodewordActor
import app.timeout.VerificationByCodewordActor as TimedVerificationActor
import app.logging.logDebug
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

// Variants 0 and 2+ map a tick to the seconds left until timeoutMillis;
// variant 1 logs the timer start and wraps the subscription into an effect.
class TimeoutSecondsMapper(
    val timeoutMillis: Long,
    val nowSource: Function2<*, *, *>,
    val variant: Int,
) : (Any?) -> Any? {

    /**
     * The result depends only on the actor's clock at call time. For example, a timeoutMillis of
     * 10_500 with now at 9_000 leaves 1_500 ms, which truncates to 1 second. Being 300 ms past the
     * end truncates to 0.
     */
    fun remainingSeconds(value: Long): Long =
        when (variant) {
            0 -> TimeUnit.MILLISECONDS.toSeconds(timeoutMillis - (nowSource as VerificationByCodewordActor).now())
            else -> TimeUnit.MILLISECONDS.toSeconds(timeoutMillis - (nowSource as TimedVerificationActor).now())
        }

    override fun invoke(value: Any?): Any? =
        when (variant) {
            0 -> remainingSeconds(value as Long)
            1 -> {
                val disposable = value as Disposable
                val unit = TimeUnit.MILLISECONDS
                val actor = nowSource as VerificationByCodewordActor
                // The clock is read once here, so the logged seconds are taken at subscription
                // time.
                val nowMillis = actor.now()
                logDebug(
                    actor,
                    "Обратный таймер повторной проверки кодового слова: запущен на ${unit.toSeconds(timeoutMillis - nowMillis)} сек"
                )
                // The effect carries the absolute end time, not the seconds that were logged.
                ResendTimerStartedEffect(disposable, timeoutMillis)
            }
            else -> remainingSeconds(value as Long)
        }
}
