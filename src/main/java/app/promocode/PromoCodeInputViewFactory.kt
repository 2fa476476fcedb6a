package app.promocode

import app.state4.PromoCodeInputView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the promo code input view inside its parent's view; [type] is the first commit's shared
 * view factory's number for it (6, promo code input).
 */
class PromoCodeInputViewFactory(private val type: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PromoCodeInputView(parent)
}
