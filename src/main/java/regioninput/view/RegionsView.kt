/*
 * Hosts the region screen in Compose. accept stores each RegionListState in a Compose state
 * holder, and because content reads itemsState.value, the screen recomposes with the new state.
 * Events from the screen and from newsConsumer both pass through dispatchEvent into the same
 * relay, which observers join via subscribe.
 */
package regioninput.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import regioninput.view.RegionsViewNewsConsumer as EventDispatcher
import compose.ComposeHostView
import regioninput.RegionElement
import ui.host.ChatEventSource
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent

class RegionsView(
    parentRibView: ChatEventSource,
    lifecycle: Lifecycle,
) : ComposeHostView(parentRibView.context, lifecycle), MessageType, ActionsObservable {

    private val events = EventRelay()

    val newsConsumer = EventDispatcher(this, dispatchEvent(events))

    override val content: @Composable () -> Unit = {
        regionScreen(itemsState.value, dispatchEvent(events))
    }

    /**
     * This holder is declared after content, but the lambda reads it only when composed, after
     * construction has finished. It starts as an empty, not-loading list.
     */
    private val itemsState = mutableStateOf(RegionListState(emptyList<RegionElement>(), false))

    override fun accept(viewModel: RegionListState) {
         itemsState.value = viewModel
    }

    override fun subscribe(observer: RibEvent) {
        events.subscribe(observer)
    }
}
