/*
 * Binds the edit service check layout to a view model and reports user input through one event
 * relay, which also serves as the view's observable of actions. Text watchers turn name and amount
 * edits into events, click listeners send add and delete events, and accept pushes each incoming
 * view model into the widgets.
 */
package app.servicecheck.ui

import androidx.core.view.isVisible
import app.input.setTextKeepingCursor
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import app.observable.ActionsObservable
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.dashboard.ribs.databinding.EditServiceCheckBinding
import textwatch.TextChangeWatcher
import ui.host.ChatEventSource

internal class ServiceCheckView(
    parentRibView: ChatEventSource,
    val events: EventRelay = EventRelay.create(),
) : BindingViewGroupHolder(), CombinedAction, ActionsObservable by events {

    override val viewBinding by ViewBindingProperty(
        parentRibView,
        EditServiceCheckBinding::class.java,
        1
    )

    val newsConsumer = RoundedAmountConsumer(this)

    /**
     * Both watchers are kept as fields so that accept can hand each one to setTextKeepingCursor
     * along with its own field.
     */
    private val nameAfterTextChanged = TextChangeWatcher(events, ServiceNameMapper)
    val amountAfterTextChanged = TextChangeWatcher(events, AmountTextMapper)

    /**
     * Listeners are attached once, at construction; the click listener kind 0 marks the add button
     * and 1 marks the delete button.
     */
    init {
        with(viewBinding) {
            nameEditText.addTextChangedListener(nameAfterTextChanged)
            amountEditText.addTextChangedListener(amountAfterTextChanged)
            addServiceCheckButton.setOnClickListener(ServiceCheckClickListener(this@ServiceCheckView, 0))
            deleteServiceCheckButton
                .setOnClickListener(ServiceCheckClickListener(this@ServiceCheckView, 1))
        }
    }

    /**
     * Every call rewrites all widgets from the view model, so a view model must carry the complete
     * screen state, not just the fields that changed.
     */
    override fun accept(viewModel: ServiceCheckViewModel) {
        with(viewBinding) {
            serviceCheckToolbar.setTitle(viewModel.title)
            nameEditText.setTextKeepingCursor(viewModel.name, nameAfterTextChanged, false)
            nameLayout.setHintEnabled(viewModel.nameHintEnabled)
            amountEditText.setTextKeepingCursor(viewModel.amount, amountAfterTextChanged, true)
            deleteServiceCheckButton.isVisible = viewModel.deleteButtonVisible
            addServiceCheckButton.isEnabled = viewModel.addButtonEnabled
            addServiceCheckButton.setText(viewModel.positiveButtonText)
            nameSymbolsCounter.setText(viewModel.nameSymbolsCount.toString())
            // The single nameLayoutColor value supplies the name layout background, the name text
            // color and the counter color together.
            nameLayout.setBackground(viewModel.nameLayoutColor.drawable)
            nameEditText.setTextColor(viewModel.nameLayoutColor.textColor)
            nameSymbolsCounter.setTextColor(viewModel.nameLayoutColor.textHintColor)
        }
    }
}
