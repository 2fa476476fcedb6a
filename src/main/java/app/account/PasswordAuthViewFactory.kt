package app.account

import app.feature2.PasswordEnterView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the password sign-in's view (kind 1 of the first commit's shared view factories,
 * [PasswordEnterView]) inside its parent's view; its "forgot password" goes to [builder]'s handler.
 */
class PasswordAuthViewFactory(private val builder: PasswordAuthBuilder, private val kind: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        require(kind == 1) { "No password sign-in view of kind $kind" }
        return PasswordEnterView(parent, builder.onForgotPassword)
    }
}
