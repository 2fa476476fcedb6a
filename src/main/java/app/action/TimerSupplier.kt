/*
 * Zero-argument suppliers selected by kind. CLOCK returns the current wall-clock time in
 * milliseconds as a boxed Long. TIMER and REPEAT_TIMER each log a completion message under their
 * own tag and return a shared action instance.
 */
package app.action

import android.util.Log
import app.chat.util.logWithTag
import kotlin.jvm.internal.Lambda

class TimerSupplier(
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    companion object {
        @JvmStatic
        val CLOCK = TimerSupplier(0)

        @JvmStatic
        val TIMER = TimerSupplier(1)

        @JvmStatic
        val REPEAT_TIMER = TimerSupplier(2)
    }

    override fun invoke(): Any = when (kind) {
        0 ->
            System.currentTimeMillis()
        else ->
            createResult()
    }

    /**
     * Kind 1 returns NoopAction.INSTANCE; every other kind, including 2, returns
     * ResetAction.INSTANCE.
     */
    fun createResult(): BaseAction = when (kind) {
        1 -> {
            logWithTag(Log.INFO, "Обратный таймер блокировки ввода кода", "Завершен")
            NoopAction.INSTANCE
        }
        else -> {
            logWithTag(Log.INFO, "Обратный таймер повторного запроса кода", "Завершен")
            ResetAction.INSTANCE
        }
    }
}
