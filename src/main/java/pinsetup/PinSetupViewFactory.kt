package pinsetup

import app.pin.SecretRequest
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the PIN setup view ([PinSetupView]) inside its parent's view, for the screen's [payload].
 */
class PinSetupViewFactory(private val payload: SecretRequest) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PinSetupView(parent, payload)
}
