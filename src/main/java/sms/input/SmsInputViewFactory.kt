package sms.input

import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the SMS code view inside its parent's view; [type] is the first commit's shared view
 * factory's number for it (4, SMS input).
 */
class SmsInputViewFactory(private val type: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = SmsInputRib(parent)
}
