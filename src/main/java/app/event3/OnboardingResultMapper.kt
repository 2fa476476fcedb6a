/*
 * Turns stream outcomes into ViewEffects, using an integer code fixed at construction to choose
 * the mapping. invoke dispatches on that code. Codes 0, 2, 5 and 7 treat the argument as a
 * Throwable and pass it to mapError. Codes 1, 3, 4, 6 and 8 treat it as a ba.c_2 and call
 * mapResult, which returns a fixed object chosen by code alone. Any other code returns the
 * argument cast to Event. The companion holds one shared instance for each code from 0 to 9, so
 * callers choose a mapping by choosing an instance.
 */
package app.event3

import app.event3.Event as Wish
import app.event3.RequestFailedEffect as ChatInitializationFailed
import app.event3.Share.INSTANCE as TextFieldSyncEffect
import app.event3.Tap.INSTANCE as Tap
import app.event3.Pause.INSTANCE as DecorationColorProvider
import app.event3.Edit.INSTANCE as MarkdownTextKt

class OnboardingResultMapper(
        val dummy: Int
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        return when (dummy) {
            0 -> mapError(param1 as Throwable)
            1 -> mapResult(param1 as ba.c_2)
            2 -> mapError(param1 as Throwable)
            3 -> mapResult(param1 as ba.c_2)
            4 -> mapResult(param1 as ba.c_2)
            5 -> mapError(param1 as Throwable)
            6 -> mapResult(param1 as ba.c_2)
            7 -> mapError(param1 as Throwable)
            8 -> mapResult(param1 as ba.c_2)
            else -> param1 as Wish
        }
    }

    /**
     * Code 0 gives RequestFailedEffect and code 2 gives FailureState; code 5 and every other code,
     * including 7, give ConnectionErrorEffect.
     */
    fun mapError(throwable: Throwable): ViewEffect {
        return when (dummy) {
            0 -> ChatInitializationFailed(throwable)
            2 -> FailureState(throwable)
            5 -> ConnectionErrorEffect(throwable)
            else -> ConnectionErrorEffect(throwable)
        }
    }

    /**
     * Codes 1, 3 and 4 return the Share, Tap and Pause objects; code 6 and any other code,
     * including 8, return the Edit object.
     */
    fun mapResult(disposable: ba.c_2): ViewEffect {
        return when (dummy) {
            1 -> TextFieldSyncEffect
            3 -> Tap
            4 -> DecorationColorProvider
            6 -> MarkdownTextKt
            else -> MarkdownTextKt
        }
    }

    companion object {
        @JvmField
        val MAPPER_ERROR_FIRST = OnboardingResultMapper(0)
        @JvmField
        val MAPPER_SUCCESS_FIRST = OnboardingResultMapper(1)
        @JvmField
        val MAPPER_ERROR_SECOND = OnboardingResultMapper(2)
        @JvmField
        val MAPPER_RESULT_SECOND = OnboardingResultMapper(3)
        @JvmField
        val MAPPER_RESULT_THIRD = OnboardingResultMapper(4)
        @JvmField
        val MAPPER_ERROR_THIRD = OnboardingResultMapper(5)
        @JvmField
        val MAPPER_RESULT_FOURTH = OnboardingResultMapper(6)
        @JvmField
        val MAPPER_ERROR_FOURTH = OnboardingResultMapper(7)
        @JvmField
        val MAPPER_RESULT_FIFTH = OnboardingResultMapper(8)
        /**
         * Code 9 matches no numbered case in invoke, so this instance returns its argument cast to
         * Event.
         */
        @JvmField
        val MAPPER_WISH = OnboardingResultMapper(9)
    }
}
