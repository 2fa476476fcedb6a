/*
 * Stateless mappers selected by kind, exposed as shared companion singletons. Kinds build actions
 * from profiles, signing models, code-request results and throwables. Others test whether a
 * remaining time has run out, or turn it into a logged countdown action. Pairs such as
 * CREATE_TIMER_A and _B run the same code; only COUNTDOWN_MESSAGE_A and _B differ, in log tag and
 * result type. Any other kind casts the value to ParcelableAction and returns it unchanged.
 */
package app.action

import android.util.Log
import app.chat.util.logWithTag
import app.signing3.DocumentSigningCodeModel
import app.user.UserProfile
import io.reactivex.disposables.Disposable
import gx.CodeRequestResult
import kotlin.jvm.internal.Lambda

class StateMapper(
    val kind: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    companion object {
        @JvmStatic
        val PAYLOAD_FROM_PROFILE = StateMapper(0)

        @JvmStatic
        val COUNTDOWN_FROM_SIGNING_MODEL = StateMapper(1)

        @JvmStatic
        val CREATE_TIMER_A = StateMapper(2)

        @JvmStatic
        val ERROR_RESULT_A = StateMapper(3)

        @JvmStatic
        val COUNTDOWN_FROM_PAIR = StateMapper(4)

        @JvmStatic
        val CREATE_TIMER_B = StateMapper(5)

        @JvmStatic
        val ERROR_RESULT_B = StateMapper(6)

        @JvmStatic
        val IS_EXPIRED_A = StateMapper(7)

        @JvmStatic
        val COUNTDOWN_MESSAGE_A = StateMapper(8)

        @JvmStatic
        val IS_EXPIRED_B = StateMapper(9)

        @JvmStatic
        val COUNTDOWN_MESSAGE_B = StateMapper(10)

        @JvmStatic
        val PASSTHROUGH = StateMapper(11)
    }

    /**
     * Each branch casts without checking, so a value of the wrong type fails with
     * ClassCastException.
     */
    override fun invoke(value: Any): Any = when (kind) {
        0 -> PayloadAction(value as UserProfile)
        // The signing model supplies no token, so the Countdown gets an empty confirmToken.
        1 -> Countdown("", (value as DocumentSigningCodeModel).timeoutMilliseconds)
        2 -> createTimer(value as Disposable)
        3 -> ErrorResult(value as Throwable)
        4 -> {
            val result = value as CodeRequestResult
            // Unlike kind 1, this Countdown keeps the confirmToken returned by the code request.
            Countdown(result.confirmToken, result.timeoutMilliseconds)
        }
        5 -> createTimer(value as Disposable)
        6 -> ErrorResult(value as Throwable)
        7 -> isExpired(value as Long)
        8 -> createCountdown(value as Long)
        9 -> isExpired(value as Long)
        10 -> createCountdown(value as Long)
        else -> value as ParcelableAction
    }

    fun createTimer(disposable: Disposable): BaseAction = EmptyAction()

    /**
     * Zero counts as expired: 0 gives true, 1 gives false, and any negative remainder gives true.
     */
    fun isExpired(milliseconds: Long): Boolean = milliseconds <= 0L

    /**
     * Kind 8 yields TimestampAction and every other kind DelayAction. For example, 5 becomes
     * TimestampAction(5) under kind 8 and DelayAction(5) under kind 10.
     */
    fun createCountdown(milliseconds: Long): BaseAction {
        return when (kind) {
            8 -> {
                val message = "Осталось $milliseconds"
                logWithTag(Log.INFO, "Обратный таймер блокировки ввода кода", message)
                TimestampAction(milliseconds)
            }
            else -> {
                val message = "Осталось $milliseconds"
                logWithTag(Log.INFO, "Обратный таймер повторного запроса кода", message)
                DelayAction(milliseconds)
            }
        }
    }
}
