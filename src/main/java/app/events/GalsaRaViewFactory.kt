package app.events

import app.context2.ContextHolder
import galsara.GalsaRaRib
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the connect-with-a-manager view (kind 0 of the first commit's shared view factories,
 * [GalsaRaRib]) inside its parent's view, with the context it looks the Telegram app up in.
 */
class GalsaRaViewFactory(private val builder: ComponentBuilder, private val kind: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        require(kind == 0) { "No connect-with-a-manager view of kind $kind for $builder" }
        return GalsaRaRib(parent, ContextHolder(parent.view.context))
    }
}
