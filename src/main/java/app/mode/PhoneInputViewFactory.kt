package app.mode

import phone.input.PhoneInputRib
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the phone-input view inside its parent's view; [type] is the first commit's shared view
 * factory's number for it (5, phone input).
 */
class PhoneInputViewFactory(private val type: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PhoneInputRib(parent)
}
