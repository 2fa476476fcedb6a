package app.listeners

import app.address2.AddressRoute
import app.address2.ManualAddressInputInteractor
import app.address3.AddressEffect
import app.news.NewsConsumer

/**
 * A node's listener of its feature's news, picked by [kind]: 1 the manual address form's, whose
 * news (the address typed, once the next button is pressed) goes to the address step as an
 * [AddressRoute].
 */
class NewsListener(private val owner: Any, private val kind: Int) : NewsConsumer {

    override fun accept(news: Any) = when (kind) {
        1 -> (owner as ManualAddressInputInteractor).ribNewsConsumer
            .accept(AddressRoute((news as AddressEffect).addressText))
        else -> throw IllegalArgumentException("No listener number $kind")
    }
}
