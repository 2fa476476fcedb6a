package app.address2

import app.onboarding.address.ManualAddressInputView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the manual address form's view ([ManualAddressInputView]) inside its parent's view.
 */
class ManualAddressInputViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = ManualAddressInputView(parent)
}
