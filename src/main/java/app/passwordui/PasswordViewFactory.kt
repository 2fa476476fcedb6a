package app.passwordui

import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the password screen's view ([PasswordRibView]) inside its parent's view.
 */
class PasswordViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PasswordRibView(parent)
}
