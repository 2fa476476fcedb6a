package app.mode

import app.model.ChildNode
import app.news.NewsConsumer
import app.registration.ConfirmPendingResult
import app.registration.FailedResult
import app.registration.NoOpResult
import app.registration.OtpSentResult
import app.registration.PhoneChangedResult
import app.registration.PhoneErrorResult
import app.registration.RegistrationCommand
import errors.reportErrorToNode
import phone.input.PhoneInputRib

/**
 * Takes the phone-input feature's news for its node or its view, numbered as the first commit's
 * shared news consumer numbers them: kind [NODE] (16) is the [PhoneInputNode]'s, which tells the
 * registration root what happened (a sent code as [PhoneConfirmation]; a failure is reported to
 * the node first); any other kind is the [PhoneInputRib]'s, which clears the field's error when
 * the phone changes, turns the button off on an invalid phone and drops the focus once a code is
 * pending.
 */
class PhoneInputNewsConsumer(
    private val owner: Any,
    private val kind: Int,
) : NewsConsumer {

    override fun accept(news: Any?) {
        when (kind) {
            NODE -> {
                val node = owner as PhoneInputNode
                when (val command = news as RegistrationCommand) {
                    is NoOpResult -> node.ribNewsConsumer.accept(SingleMode.INSTANCE)
                    is PhoneErrorResult -> node.ribNewsConsumer.accept(MultiMode.INSTANCE)
                    is OtpSentResult -> node.ribNewsConsumer.accept(OtpSentMode.INSTANCE)
                    is FailedResult -> {
                        reportErrorToNode(command.cause, node.node.get() as ChildNode)
                        node.ribNewsConsumer.accept(MultiMode.INSTANCE)
                    }
                    is ConfirmPendingResult -> node.ribNewsConsumer.accept(
                        PhoneConfirmation(command.timeoutMillis, command.confirmToken, command.phone)
                    )
                    is PhoneChangedResult -> Unit
                }
            }
            else -> {
                val binding = (owner as PhoneInputRib).viewBinding
                when (news as RegistrationCommand) {
                    is PhoneChangedResult -> binding.phoneLayout.error = null
                    is PhoneErrorResult -> binding.nextEventButton.isEnabled = false
                    is ConfirmPendingResult -> binding.phoneEditText.clearFocus()
                    is OtpSentResult, is NoOpResult, is FailedResult -> Unit
                }
            }
        }
    }

    companion object {
        /** The phone-input node's news consumer. */
        const val NODE = 16
    }
}
