/*
 * Maps a value to countdown output measured against the end time startMillis, with owner.now() as
 * the clock. Modes 0 and 2 return the remaining whole seconds. Mode 1 and every other mode treat
 * the input as the timer's Disposable. They log the start under different tags and wrap it with
 * the remaining seconds in TimerStarted or TimerStartedEffect.
 */
package app.action

import android.util.Log
import app.action.ConfirmBySmsActor as FilledTextFieldStyle
import app.chat.util.logWithTag
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

internal class CountdownMapper(
    val startMillis: Long,
    val owner: FilledTextFieldStyle,
    val mode: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (mode) {
        0, 2 -> {
            val remainingSeconds =
                TimeUnit.MILLISECONDS.toSeconds(startMillis - owner.now())
            remainingSeconds
        }
        1 -> {
            val remainingSeconds =
                TimeUnit.MILLISECONDS.toSeconds(startMillis - owner.now())
            logWithTag(
                Log.INFO,
                "Обратный таймер блокировки ввода кода",
                "Запущен $remainingSeconds сек"
            )
            // The third argument is the end time itself, not a duration.
            TimerStarted(value as Disposable, remainingSeconds, startMillis)
        }
        else -> {
            val remainingSeconds =
                TimeUnit.MILLISECONDS.toSeconds(startMillis - owner.now())
            logWithTag(
                Log.INFO,
                "Обратный таймер повторного запроса кода",
                "Запущен $remainingSeconds сек"
            )
            TimerStartedEffect(value as Disposable, remainingSeconds, startMillis)
        }
    }
}
