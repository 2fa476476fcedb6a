/*
 * Drives the citizenship input screen. The constructor wires a list adapter and two buttons so
 * that item picks and button clicks become events on eventRelay. accept redraws the loader, step
 * label, list and next button from each CitizenshipViewModel pushed in. Subscribers attach to that
 * same relay through subscribe.
 */
package app.service

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import citizenship2.CitizenshipAdapter
import app.provider.ActivityProvider
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.onboarding.ribs.databinding.RibCitizenshipInputsBinding
import ui.host.ChatEventSource

internal class CitizenshipRib(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(), SyncService, ActionsObservable {

    /**
     * StepClickListener reaches this relay from outside the class to emit button events.
     */
    val eventRelay: EventRelay =
        EventRelay.create()
    private val viewBinding by ViewBindingProperty<RibCitizenshipInputsBinding>(
        parentRibView,
        RibCitizenshipInputsBinding::class.java,
        1
    )
    /**
     * Each item the adapter's callback hands over is wrapped in CitizenshipItemSelected and
     * emitted.
     */
    private val citizenshipAdapter = CitizenshipAdapter {
        eventRelay.emit(CitizenshipItemSelected(it))
    }

    init {
        with(viewBinding) {
            citizenshipRecycler.adapter = citizenshipAdapter
            citizenshipRecycler.layoutManager =
                LinearLayoutManager(ActivityProvider.contextOf(this@CitizenshipRib))
            // With index 0 the listener emits the confirm event, and with index 1 the back event.
            nextEventButton.setOnClickListener(StepClickListener(this@CitizenshipRib, 0))
            chatButtonLayout.setOnClickListener(StepClickListener(this@CitizenshipRib, 1))
        }
    }

    override fun accept(viewModel: Any) {
        // Any other model type throws ClassCastException here.
        viewModel as CitizenshipViewModel
        with(viewBinding) {
            loader.visibility = if (viewModel.loading) View.VISIBLE else View.GONE
            stepLabel.text = viewModel.stepLabelText
            citizenshipAdapter.submitList(viewModel.items)
            nextEventButton.isEnabled = viewModel.nextEnabled
        }
    }

    override fun getBinding(): ViewBinding = viewBinding
    override fun subscribe(event: RibEvent) {
        eventRelay.subscribe(event)
    }
}
