/*
 * Binds the input screen's views: it writes SoldaNiaInputViewModel values into them and emits
 * button clicks as events through one relay that subscribers attach to. The init block gives each
 * button a listener with its own index.
 */
package soldania.input

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import binding.BindingGetterHolder as BindingViewGroupHolder
import ru.mirorio.onboarding.ribs.databinding.RibSoldaNiaInputsBinding
import ui.host.ChatEventSource
import app.viewbinding.ViewBindingProperty
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay

internal class SoldaNiaInputRib(
    parentRibView: ChatEventSource,
) :
    BindingViewGroupHolder(),
    SoldaNiaInputView,
    ActionsObservable {
    /**
     * Receives the click events from ButtonClickListener and hands them to anyone registered
     * through subscribe.
     */
    internal val presenter = EventRelay.create()

    private val viewBinding by ViewBindingProperty(
        parentRibView,
        RibSoldaNiaInputsBinding::class.java,
        1
    )

    init {
        viewBinding.apply {
            // Index 0 marks the next button and 1 the chat button layout; ButtonClickListener maps
            // them to different events.
            nextEventButton.setOnClickListener(ButtonClickListener(this@SoldaNiaInputRib, 0))
            chatButtonLayout.setOnClickListener(ButtonClickListener(this@SoldaNiaInputRib, 1))
        }
    }

    override fun accept(viewModel: SoldaNiaInputViewModel) {
        viewBinding.apply {
            soldaNiaInputToolbar.title = viewModel.titleText
            soldaNiaInputDescription.text = viewModel.descriptionText
            nextEventButton.text = viewModel.nextEventButtonText
            loader.isVisible = viewModel.isLoading
        }
    }

    override fun getBinding(): ViewBinding{
        return viewBinding
    }

    override fun subscribe(events: RibEvent) {
        presenter.subscribe(events)
    }
}
