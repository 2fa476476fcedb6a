package app.profile

import ribs.verification.VerificationByCodewordView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the codeword verification's view ([VerificationByCodewordView]) inside its parent's view.
 */
class VerificationViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = VerificationByCodewordView(parent)
}
