/*
 * Builds the SMS-code screen's model from a CodeInputState. The title and subtitle depend on
 * whether the strategy is PhoneConfirmation or DocumentSigning. The hint is the error message if
 * there is one, otherwise a blocked notice, otherwise a prompt showing the reformatted phone. The
 * resend button shows only when neither timeout state reports a disposable.
 */
package app.ui2

import android.content.res.Resources
import registration.confirmbysms.DocumentSigning
import registration.confirmbysms.PhoneConfirmation
import app.action.CodeInputState
import app.phone.format.PhoneFormatter
import ru.selnotix.sol.R
import sms.input.SmsInputViewModel
import app.util4.orEmptyString

/**
 * Преобразовывает состояние [CodeInputState] в
 * [SmsInputViewModel].
 */
internal class ConfirmPhoneStateMapper(private val resources: Resources) :
    (CodeInputState) -> SmsInputViewModel {

    /**
     * Created once per mapper and reused on every invoke.
     */
    private val phoneFormatter = PhoneFormatter()

    override fun invoke(state: CodeInputState): SmsInputViewModel {
        // The strategy has only these two cases, so both whens need no else. The titles come from
        // fixed strings.
        val title = when (val strategy = state.strategy) {
            is PhoneConfirmation -> resources.getString(R.string.confirm_phone_title)
            is DocumentSigning -> resources.getString(R.string.confirm_document_signing_title)
        }
        // The DocumentSigning subtitle comes from the strategy's own subtitleRes rather than a
        // fixed string.
        val subtitle = when (val strategy = state.strategy) {
            is PhoneConfirmation -> resources.getString(R.string.confirm_phone_subtitle)
            is DocumentSigning -> resources.getString(strategy.subtitleRes)
        }
        val smsCode = state.smsFieldValue
        val blockedState = state.blockedCodeInputTimeoutState

        // The error's message is tried first. The blocked-or-prompt branch is used only when this
        // yields null, as it does when there is no throwable.
        val hint = state.throwable?.let { it.message.orEmptyString() }
            ?: if (blockedState.hasDisposable) {
                resources.getString(R.string.confirm_phone_hint_blocked)
            } else {
                // The phone from either strategy has its short prefix text swapped for the full
                // prefix text before it is placed into the hint.
                resources.getString(
                    R.string.confirm_phone_hint,
                    phoneFormatter.replacePrefix(
                        phoneNumber = state.strategy.phone,
                        oldPrefix = resources.getString(R.string.phone_input_small_prefix_text),
                        newPrefix = resources.getString(R.string.phone_input_prefix_text),
                    ),
                )
            }
        // Visibility comes straight from the state and does not depend on which hint text was
        // chosen above.
        val smsCodeHintText = state.smsCodeHintIsVisible
        // Resend is shown only when both the resend timeout and the block timeout report
        // noDisposable.
        val isResendCodeVisible = state.resendCodeTimeoutState.noDisposable &&
            blockedState.noDisposable
        return SmsInputViewModel(
            title = title,
            subtitle = subtitle,
            smsFieldValue = smsCode,
            smsCodeHint = hint,
            hintVisible = smsCodeHintText,
            resendVisible = isResendCodeVisible,
        )
    }
}
