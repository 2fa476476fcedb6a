package registration.confirmbysms

import app.action.CauseFailure
import app.action.ClearAction
import app.action.ContentAction
import app.action.DurationAction
import app.action.ErrorCause
import app.action.ErrorCauseAlt
import app.action.LimitAction
import app.action.OffsetAction
import app.action.PingAction
import app.action.StartAction
import app.action.StopAction
import app.action.TimeoutAction
import app.news.NewsConsumer
import app.provider.ActivityProvider
import errors.ErrorHandler
import registrationapi.SmsConfirmed
import ru.selnotix.sol.R
import sms.input.SmsInputRib

/**
 * Takes the SMS code feature's news for its node or its view, numbered as the first commit's
 * shared news consumer numbers them.
 *
 * Kind [NODE] (14) is the [RibConfirmBySmsNode]'s: it tells the registration that the phone is
 * confirmed ([ContentAction] with the profile). As in the first commit's merged consumer, a code's
 * submit ([StartAction]) tells nothing, so the SMS sheet stays on screen while the code is checked
 * and a wrong code's error (the field cleared and shaken: [StopAction]) shows on it.
 *
 * Any other kind is the [SmsInputRib]'s (15): errors go to the activity's error banner, the timer
 * shows the time left to a resend or to the end of a block, a wrong or expired code shakes the
 * field and an expired one says so in the hint.
 */
class ConfirmBySmsNewsConsumer(
    private val owner: Any,
    private val kind: Int,
) : NewsConsumer {

    override fun accept(news: Any?) {
        val action = news as CauseFailure
        if (kind == NODE) {
            val consumer = (owner as RibConfirmBySmsNode).ribConfirmBySmsNewsConsumer
            if (action is ContentAction) consumer.accept(SmsConfirmed(action.content))
            return
        }
        val rib = owner as SmsInputRib
        val binding = rib.viewBinding
        val context = ActivityProvider.contextOf(rib)
        when (action) {
            is ErrorCauseAlt -> (ActivityProvider.activityOf(rib) as? ErrorHandler)?.showError(action.cause)
            is ErrorCause -> (ActivityProvider.activityOf(rib) as? ErrorHandler)?.showError(action.cause)
            is PingAction -> {
                binding.smsField.playErrorAnimation()
                binding.smsCodeHint.text = context.getString(R.string.confirm_phone_time_out)
            }
            is TimeoutAction -> binding.smsCodeTimer.text =
                SmsInputRib.buildResendTimerText(context, R.string.confirm_phone_resend_timer, secondsOf(action.timeout))
            is DurationAction -> binding.smsCodeTimer.text =
                SmsInputRib.buildResendTimerText(context, R.string.confirm_phone_resend_timer, secondsOf(action.duration))
            is OffsetAction -> {
                binding.smsField.playErrorAnimation()
                binding.smsCodeTimer.text =
                    SmsInputRib.buildResendTimerText(context, R.string.confirm_phone_send_blocked_timer, secondsOf(action.offset))
            }
            is LimitAction -> binding.smsCodeTimer.text =
                SmsInputRib.buildResendTimerText(context, R.string.confirm_phone_send_blocked_timer, secondsOf(action.limit))
            is StopAction -> binding.smsField.playErrorAnimation()
            is StartAction, is ClearAction, is ContentAction -> Unit
            else -> Unit
        }
    }

    /** The timers count in milliseconds; the screen shows whole seconds, rounded up. */
    private fun secondsOf(millis: Long): Long = (millis + 999) / 1000

    companion object {
        /** The SMS code node's news consumer. */
        const val NODE = 14
    }
}
