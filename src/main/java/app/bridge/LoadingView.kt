/*
 * View holder for the loading layout. It accepts any view model without rendering it and hands
 * event subscriptions to its own relay.
 */
package app.bridge

import binding.BindingViewGroupHolder
import ui.host.ChatEventSource
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.loadinglayout.ribs.databinding.LoadingLayoutBinding
import app.viewbinding.ViewBindingProperty

class LoadingView(
    parentRibView: ChatEventSource,
) : BindingViewGroupHolder(),
    Bridge,
    ActionsObservable {

    override val viewBinding: LoadingLayoutBinding by ViewBindingProperty(parentRibView, LoadingLayoutBinding::class.java, 1)
    /**
     * One relay per view, and each subscribe call attaches the given event to it.
     */
    private val events: EventRelay = EventRelay.create()

    /**
     * Ignores every view model, so the layout stays as inflated.
     */
    override fun accept(viewModel: Any) {
    }

    override fun subscribe(event: RibEvent) {
        events.subscribe(event)
    }
}
