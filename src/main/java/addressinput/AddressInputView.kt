package addressinput

import address.AddressInputViewModel
import address.AddressUiEvent
import address.DomicileSwitched
import address.ErrorOccurred
import address.NextClicked
import address.NoOp
import android.view.View
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.relay.ActionsRibNews
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder
import io.reactivex.Observer
import ru.mirorio.onboarding.ribs.databinding.MainAddressInputBinding
import ui.host.ChatEventSource

/**
 * The address step's main screen: the picked address in a field that opens the search when tapped,
 * the domicile switch (the registration address is where the user lives), the next button.
 * Shows [AddressInputViewModel]s and tells its [AddressUiEvent]s.
 */
internal class AddressInputView(parentRibView: ChatEventSource) :
    BindingGetterHolder(), NewsConsumer, ActionsObservable {

    private val events: ActionsRibNews = ActionsRibNews.create()

    private val viewBinding by ViewBindingProperty<MainAddressInputBinding>(
        parentRibView,
        MainAddressInputBinding::class.java,
        1
    )

    /** Only the user's turns of the switch are told, not the ones a new view model makes. */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        events.accept(DomicileSwitched(checked))
    }

    init {
        with(viewBinding) {
            // The field is not typed into: a tap opens the address search.
            searchAddressEditText.isFocusable = false
            searchAddressEditText.setOnClickListener { events.accept(NextClicked) }
            nextButton.setOnClickListener { events.accept(ErrorOccurred) }
            chatButtonLayout.setOnClickListener { events.accept(NoOp) }
            domicileSwitch.setOnCheckedChangeListener(switchListener)
        }
    }

    override fun accept(news: Any) {
        val viewModel = news as AddressInputViewModel
        with(viewBinding) {
            stepLabel.text = viewModel.stepLabel
            domicileSwitch.setOnCheckedChangeListener(null)
            domicileSwitch.isChecked = viewModel.domicileSwitchIsSelected
            domicileSwitch.setOnCheckedChangeListener(switchListener)
            domicileSwitch.visibility = if (viewModel.domicileSwitchIsVisible) View.VISIBLE else View.GONE
            searchAddressEditText.setText(viewModel.addressSearchValue)
            searchAddressLayout.hint = viewModel.searchAddressHint
            searchAddressHelpTextView.text = viewModel.searchAddressHelp
            searchAddressHelpTextView.visibility =
                if (viewModel.searchAddressHelpIsVisible) View.VISIBLE else View.GONE
            nextButton.isEnabled = viewModel.nextButtonIsEnabled
        }
    }

    override fun subscribe(observer: Observer<in Any>) {
        events.subscribe(observer)
    }

    override fun getBinding(): ViewBinding = viewBinding
}
