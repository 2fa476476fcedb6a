/*
 * Adapts news and actions for BraroLinInteractor, which holds one instance of each kind and binds
 * them to the store's news and to actionsObservable.
 */
package brarolin

import app.ui5.TaxInfoSelected
import app.ui5.UiFrame
import app.ui5.UiGroup
import app.ui5.UserAction
import app.news.NewsConsumer
import brarolin.WaitingForRegistration as ContentProvider

class EventForwarder(
    private val owner: BraroLinInteractor,
    private val kind: Int,
) : NewsConsumer {
    // Kind 0 forwards feature news to the parent consumer; any other kind feeds tax events into the feature.
    override fun accept(payload: Any) {
        // Kind 0 needs a UserAction and any other kind a TaxEvent; a payload of the wrong type
        // throws ClassCastException.
        when (kind) {
            // UiFrame becomes MiscItem.INSTANCE and UiGroup becomes ContentProvider; any other
            // news throws.
            0 -> owner.braroLinNewsConsumer.accept(
                when (payload as UserAction) {
                    is UiFrame -> MiscItem.INSTANCE
                    is UiGroup -> ContentProvider
                    else -> throw IllegalStateException("Unexpected news: $payload")
                }
            )
            else -> owner.feature.accept(
                TaxInfoSelected(
                    taxInfo = (payload as TaxEvent).let { event ->
                        when (event) {
                            is TaxInfoWrapper -> event.taxInfo
                        }
                    }
                )
            )
        }
    }
}
