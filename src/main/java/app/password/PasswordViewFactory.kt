package app.password

import app.nav2.PasswordVerificationRibView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the current-password check's view ([PasswordVerificationRibView]) inside its parent's view.
 */
class PasswordViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PasswordVerificationRibView(parent)
}
