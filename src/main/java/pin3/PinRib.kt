/*
 * Drives the PIN-entry screen from a bound layout. Construction configures the PIN field and
 * keypad once. After that, each PinViewModel passed to accept redraws the biometric button, the
 * toolbar texts and the loading state, and decides whether typed PINs reach the shared input
 * listener. A confirmed exit is sent as PinReset to the consumer given at construction. Observers
 * of this screen's own events register through subscribe onto the relay.
 */
package pin3

import android.content.Context
import androidx.core.view.isVisible
import authbypin.PinReset
import pin3.PinRibNewsConsumer as EventDispatcher
import ru.selnotix.design.keyboard.setHasTouchIdButton
import ru.selnotix.design.keyboard.setKeyboardListener
import ru.selnotix.design.pin.setOnPinInputListener
import ru.selnotix.design.pin.setPinType
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import pin2.PinType
import ru.selnotix.sol.R
import ru.mirorio.pin.ribs.databinding.RibPinBinding
import ui.host.ChatEventSource
import app.news.NewsConsumer
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent

class PinRib(
    androidView: ChatEventSource,
    authByPinRibNewsConsumer: NewsConsumer,
): BindingViewGroupHolder(), PlaceholderSlots, ActionsObservable, AuthByPinInteractor {

    override val events = EventRelay()

    private val consumer = authByPinRibNewsConsumer

    override val viewBinding: RibPinBinding by ViewBindingProperty(androidView, RibPinBinding::class.java, 1)

    val newsConsumer = EventDispatcher(this, 12)

    /**
     * A single listener instance is reused across accept calls: it is attached or detached, never
     * recreated.
     */
    private val pinInputListener = AuthPinInputListener(0, this)

    init {
        // The keypad writes into the PIN field, which masks digits as dots. This runs only once,
        // so accept need not repeat it.
        viewBinding.pinField.setPinType(PinType.DOTS)
        viewBinding.keyboard.setKeyboardListener(viewBinding.pinField)
        viewBinding.keyboard.setExitButtonText(R.string.auth_by_pin_exit)
    }

    override fun accept(viewModel: PinViewModel) {
        viewBinding.apply {
            keyboard.setHasTouchIdButton(viewModel.biometricAvailable)
            when (val strategy = viewModel.strategy) {
                is PlainTitle -> {
                    pinEnterToolbar.title = strategy.title
                }

                is SubtitledTitle -> {
                    pinEnterToolbar.title = strategy.title
                    pinEnterDescription.text = strategy.subtitle
                    // Only this branch clears the exit text and the background. The PlainTitle
                    // branch does not restore them, so they stay cleared after any later
                    // PlainTitle model.
                    keyboard.setExitButtonText("")
                    root.background = null
                }
            }

            // Exactly one of the PIN field and the loading layout is visible: isLoading true shows
            // only the loader.
            pinField.isVisible = !viewModel.isLoading
            loadingLayout.isVisible = viewModel.isLoading
            // PIN input is not listened to while loading
            pinField.setOnPinInputListener(if (!viewModel.isLoading) pinInputListener else null)
        }
    }

    override fun requireContext(): Context = viewBinding.root.context

    /** The keypad's exit, confirmed: the PIN no longer unlocks the session, as after too many wrong PINs. */
    override fun onSignIn() {
        consumer.accept(PinReset)
    }

    override fun subscribe(observer: RibEvent) {
        events.subscribe(observer)
    }
}
