/*
 * Binds the phone input layout and connects its widgets to callbacks. The init block wires the
 * formatter, the text-change listener, the agreement link handler and the next-button click, then
 * builds buttonEvents. State comes in through accept, which sets the button and the field error.
 * Subscribers register through subscribe on listener.
 */
package phone.input

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.text.HtmlCompat
import app.provider.ActivityProvider
import binding.BindingViewGroupHolder
import phone.input.PhoneInputCallbacks as TextChangeWatcher
import app.input.setUrlClickHandler
import app.input.showKeyboard
import app.viewbinding.ViewBindingProperty
import app.mode.PhoneInputNewsConsumer as EventDispatcher
import ui.host.ChatEventSource
import phone.input.PhoneInputCallbacks as LambdaRouter
import ru.selnotix.sol.R
import ru.mirorio.registration.ribs.databinding.RibPhoneInputsBinding
import app.relay.ActionsRibNews as EventRelay
import app.phone.format.PhoneTextWatcher
import app.observable.ActionsObservable
import app.observable.RibEvent

class PhoneInputRib(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(), PhoneInputView, ActionsObservable {

    val listener: EventRelay = EventRelay.create()

    /**
     * Delegated to ViewBindingProperty over parentRibView; init and accept each read it once into
     * a local.
     */
    override val viewBinding: RibPhoneInputsBinding by
        ViewBindingProperty(parentRibView, RibPhoneInputsBinding::class.java, 1)

    val customTabsIntent = CustomTabsIntent.Builder().build()

    private val phoneFormatter: PhoneTextWatcher

    val buttonEvents: EventDispatcher

    init {
        val binding = viewBinding
        phoneFormatter = PhoneTextWatcher(binding.phoneEditText)
        binding.phoneEditText.addTextChangedListener(TextChangeWatcher(this, 4))
        binding.phoneEditText.showKeyboard()
        // Flag 0 is HtmlCompat's legacy mode, which turns the resource markup into styled text so
        // its links can carry URL spans.
        binding.eulaAndPrivacyAgreement.text = HtmlCompat.fromHtml(
            ActivityProvider.contextOf(this).getString(R.string.phone_input_eula_and_privacy_agreement),
            0
        )
        binding.eulaAndPrivacyAgreement.setUrlClickHandler(LambdaRouter(this, 25))
        binding.nextEventButton.setOnClickListener(phone.input.PhoneInputCallbacks(this, 22))
        // Assigned last because a val without an initializer must get its value once, here in
        // init.
        buttonEvents = EventDispatcher(this, 17)
    }

    /**
     * Only the error and enabled flag are applied; the typed phone text is left untouched.
     */
    override fun accept(viewModel: PhoneInputState) {
        val binding = viewBinding
        binding.nextEventButton.isEnabled = viewModel.enabled
        binding.phoneLayout.error = viewModel.error
    }

    /**
     * Each subscription is forwarded to listener.
     */
    override fun subscribe(event: RibEvent) {
        listener.subscribe(event)
    }
}
