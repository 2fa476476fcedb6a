package app.pinhash

import pin3.PinRib
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the PIN sign-in's view (kind 3 of the first commit's shared view factories) inside its
 * parent's view, publishing to [builder]'s news consumer.
 */
class PinAuthViewFactory(private val builder: PinAuthBuilder, private val kind: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        require(kind == 3) { "No PIN view of kind $kind" }
        return PinRib(parent, builder.authByPinNewsConsumer::accept)
    }
}
