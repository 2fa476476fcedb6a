/*
 * Binds the manual address input layout and pushes user input as BridatecUiEvent values into the
 * events stream. Typing emits AddressTextChanged through the text watcher, and the next button
 * emits SyncIdle.instance. accept draws an AddressViewModel back into the views, and m subscribes
 * an observer to that same events stream.
 */
package app.onboarding.address

import androidx.viewbinding.ViewBinding
import app.input.setText
import binding.BindingPropertyHolder as BindingViewGroupHolder
import textwatch.TextChangeWatcher
import ui.host.ChatEventSource
import ru.mirorio.onboarding.ribs.databinding.ManualAddressInputBinding
import z9.n_2
import z9.o_2
import app.onboarding.address.SyncIdle.instance as Proceed

class ManualAddressInputView(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(), SyncSource, n_2<BridatecUiEvent> {

    val events: va.d_2<BridatecUiEvent> = va.d_2.create()

    private val viewBinding: ManualAddressInputBinding by
        app.viewbinding.ViewBindingProperty(parentRibView, ManualAddressInputBinding::class.java, 1)

    private val addressTextWatcher =
        TextChangeWatcher(events, AddressTextMapper)

    /**
     * Listeners are attached once, at construction, so the view emits events from the moment it
     * exists.
     */
    init {
        viewBinding.apply {
            addressEditText.addTextChangedListener(addressTextWatcher)
            nextButton.setOnClickListener { events.c(Proceed) }
        }
    }

    override fun accept(viewModel: AddressViewModel) {
        with(viewBinding) {
            // The watcher goes to setText together with the text, so the field update is made with
            // the listener in view.
            addressEditText.setText(viewModel.addressText, addressTextWatcher)

            nextButton.isEnabled = viewModel.nextEnabled
        }
    }

    override val binding: ViewBinding
        get() = viewBinding

    override fun m(p0: o_2<in BridatecUiEvent>) {
        events.m(p0)
    }
}
