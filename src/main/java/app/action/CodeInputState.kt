/*
 * Holds the full state of the SMS code input and converts it to and from a SavedState parcelable.
 * Only the strategy, the two timeout end times and the field text go through the parcel. The timer
 * disposables, hint visibility, confirmation state and throwable are not written. On restore they
 * are kept from the instance that fromParcelable is called on.
 */
package app.action

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import loading.state.LoadingResult as AppTheme
import registration.confirmbysms.ConfirmMethod

/**
 * ## Полное состояние.
 */
internal data class CodeInputState(
    val strategy: ConfirmMethod,
    val resendCodeTimeoutState: TimeoutState,
    val blockedCodeInputTimeoutState: TimeoutState,
    val smsFieldValue: String,
    val smsCodeHintIsVisible: Boolean,
    val confirmBySmsState: AppTheme?,
    val throwable: Throwable?
) : ModelBase(), ParcelBridge {

    override fun toParcelable(): Parcelable {
        return SavedState(
            strategy = strategy,
            resendCodeEndTime = resendCodeTimeoutState.endTime,
            blockedCodeInputEndTime = blockedCodeInputTimeoutState.endTime,
            smsFieldValue = smsFieldValue
        )
    }

    /**
     * Returns this unchanged when the parcelable is not a SavedState, so input of another type
     * leaves the state as it is.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any {
        return parcelableState.let {
            val savedState = parcelableState as? SavedState
            if (savedState != null) {
                copy(
                    strategy = savedState.strategy,
                    // После восстановления disposable отсутствует, сохраняется только endTime.
                    resendCodeTimeoutState = TimeoutState(endTime = savedState.resendCodeEndTime),
                    blockedCodeInputTimeoutState = TimeoutState(endTime = savedState.blockedCodeInputEndTime),
                    smsFieldValue = savedState.smsFieldValue
                ).apply {
                    // A data-class copy only carries primary-constructor properties, so enabled
                    // must be set explicitly on the returned copy.
                    enabled = true
                }
            } else {
                this
            }
        }
    }

    /**
     * Replaces the generated toString so the output is labelled State(...), with the fields in
     * constructor order.
     */
    override fun toString(): String =
        "State(strategy=$strategy, resendCodeTimeoutState=$resendCodeTimeoutState, " +
            "blockedCodeInputTimeoutState=$blockedCodeInputTimeoutState, smsFieldValue=$smsFieldValue, " +
            "smsCodeHintIsVisible=$smsCodeHintIsVisible, confirmBySmsState=$confirmBySmsState, " +
            "throwable=$throwable)"
}
