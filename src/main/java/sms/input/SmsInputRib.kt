/*
 * Shows the SMS code entry screen: a keyboard attached to smsField, a hint, and either a resend
 * button or a timer. Listeners set up in init turn the pin input listener's code into
 * SmsCodeEntered and a resend click into BackUiEvent, both handed to eventRelay, while m passes
 * subscribers to that relay. accept updates texts and visibility from each SmsInputViewModel, and
 * buildResendTimerText builds the timer label separately.
 */
package sms.input

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.text.toSpannable
import androidx.core.view.isVisible
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import theme.resolveThemeAttr as resolveColorAttr
import ru.selnotix.design.keyboard.setKeyboardListener
import ru.selnotix.design.pin.setOnPinInputListener
import ru.selnotix.sol.R
import ru.mirorio.registration.ribs.databinding.RibSmsInputsBinding
import app.chat.util.formatMinutesSeconds
import ui.host.ChatEventSource
import va.d_2
import z9.n_2
import z9.o_2

class SmsInputRib(parentRibView: ChatEventSource) : BindingViewGroupHolder(), SmsInputView, n_2<ConfirmUiEvent> {

    internal val eventRelay: d_2<ConfirmUiEvent> = d_2.create()

    private val viewBindingDelegate = ViewBindingProperty(parentRibView, RibSmsInputsBinding::class.java, 1)
    override val viewBinding: RibSmsInputsBinding by viewBindingDelegate

    val keyboardListener = { smsCode: String -> eventRelay.c(SmsCodeChanged(smsCode)) }

    init {
        with(viewBinding) { 
            keyboard.setKeyboardListener(smsField)
            smsField.setOnPinInputListener { smsCode -> eventRelay.c(SmsCodeEntered(smsCode)) }

            // The resend text is set once here; accept only toggles its visibility afterwards.
            smsCodeResend.text = root.context.getString(R.string.confirm_phone_resend_timer)
            smsCodeResend.setOnClickListener { eventRelay.c(BackUiEvent) }
         }
    }

    override fun accept(viewModel: SmsInputViewModel) {
        with(viewBinding) {
            smsInputToolbar.title = viewModel.title
            smsInputDescription.text = viewModel.subtitle

            smsCodeHint.text = viewModel.smsCodeHint
            smsCodeHint.isVisible = viewModel.hintVisible

            // Resend and timer visibility are derived from the same flag, so exactly one of the
            // two is visible for any view model.
            smsCodeResend.isVisible = viewModel.resendVisible
            smsCodeTimer.isVisible = !viewModel.resendVisible
        }
    }

    override fun m(p0: o_2<in ConfirmUiEvent>) {
        eventRelay.m(p0)
    }

    companion object {
        /**
         * Returns the text for the given resource, a space, and confirm_phone_timer_time filled
         * with time formatted by formatMinutesSeconds, only that last part coloured with
         * textDisabled.
         */
        fun buildResendTimerText(
            context: Context,
            @StringRes text: Int,
            time: Long
        ): SpannableStringBuilder {
            val ctx = context

            val sb = android.text.SpannableStringBuilder()

            sb.append(ctx.getText(text))
            sb.append(" ")

            val sb2 = ctx.getString(R.string.confirm_phone_timer_time)
                .format(time.formatMinutesSeconds())
                .toSpannable()
                .apply {
                    val color = resolveColorAttr(R.attr.textDisabled, context)
                    val span = ForegroundColorSpan(color)
                    // The span runs from 0 to the time part's own length before it is appended, so
                    // the leading text keeps its default colour.
                    setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            sb.append(sb2)
            return sb
        }
    }
}
