/*
 * Renders the PIN setup and reset screen and turns user input into UI events. The init block wires
 * the keypad to the PIN field, then sends each completed PIN as PinEntered and each chat tap as
 * ShowChat through one subject. Subscribers reach that subject through subscribe. accept redraws
 * the titles, chat button and error line from a PinViewModel, and the screen has no other display
 * state.
 */
package pinsetup

import android.view.View
import androidx.core.view.isVisible
import binding.BindingPropertyHolder as BindingViewGroupHolder
import app.pin.SecretRequest as PinSetupArgs
import pin.setup.ConfirmKind
import io.reactivex.subjects.PublishSubject as EventRelay
import ui.host.ChatEventSource as BuildContext
import ru.selnotix.sol.R
import ru.mirorio.pin.ribs.databinding.RibSetupPinBinding
import io.reactivex.ObservableSource
import io.reactivex.Observer
import app.viewbinding.ViewBindingProperty
import viewcontext.activity
import app.input.show
import ru.selnotix.design.keyboard.setKeyboardListener
import ru.selnotix.design.pin.setOnPinInputListener

class PinSetupView(
    androidView: BuildContext,
    payload: PinSetupArgs,
) : BindingViewGroupHolder(),
    ObservableSource<UiEvent>,
    PinSetupRibView {

    /**
     * PublishSubject replays nothing, so an observer gets only the events emitted after it
     * subscribes.
     */
    private val uiEventsSubject: EventRelay<UiEvent> = EventRelay.create()
    override val binding: RibSetupPinBinding by ViewBindingProperty(androidView, RibSetupPinBinding::class.java, 1)

    init {
        with(binding) {
            // In bottom-sheet mode the root background is removed.
            if (payload.asBottomSheet) {
                root.background = null
            }

            keyboard.setKeyboardListener(pinField)
            pinField.setOnPinInputListener { pin -> uiEventsSubject.onNext(PinEntered(pin)) }

            chatButtonLayout.setOnClickListener { uiEventsSubject.onNext(ShowChat) }
        }
    }

    /**
     * Only SetPinStrategy and ResetPinStrategy change the toolbar, description and chat button;
     * any other strategy leaves them as they were.
     */
    override fun accept(model: PinViewModel): Unit = with(binding) {
        if (model.strategy is SetPinStrategy) {
            chatButtonLayout.show()

            when (model.screenState) {
                ConfirmKind.NEW_PIN -> {
                    pinSetupToolbar.title = activity.getString(R.string.pin_setup_title)
                    pinSetupDescription.text = activity.getString(R.string.pin_setup_description)
                }

                ConfirmKind.RETRY_PIN -> {
                    pinSetupToolbar.title = activity.getString(R.string.pin_setup_repeat_title)
                    pinSetupDescription.text = activity.getString(R.string.pin_setup_repeat_description)
                }
            }
        }

        if (model.strategy is ResetPinStrategy) {
            // INVISIBLE hides the button but keeps its layout space.
            chatButtonLayout.visibility = View.INVISIBLE

            when (model.screenState) {
                ConfirmKind.NEW_PIN -> {
                    pinSetupToolbar.title = activity.getString(R.string.pin_reset_title)
                    pinSetupDescription.text = activity.getString(R.string.pin_reset_description)
                }

                ConfirmKind.RETRY_PIN -> {
                    pinSetupToolbar.title = activity.getString(R.string.pin_reset_repeat_title)
                    pinSetupDescription.text = activity.getString(R.string.pin_reset_repeat_description)
                }
            }
        }

        pinSetupErrorDescription.isVisible = model.errorIsVisible
        // The posted block runs after the current layout pass and reads the captured model. For
        // example, SetPinStrategy with NEW_PIN and errorIsVisible true clears the field and sets
        // the numbers-only error text, while RETRY_PIN clears the field but keeps the text
        // unchanged.
        pinSetupErrorDescription.post {
            if (!model.errorIsVisible) {
                return@post
            }

            pinField.clearPin()

            if (model.strategy is SetPinStrategy && model.screenState == ConfirmKind.NEW_PIN) {
                pinSetupErrorDescription.setText(R.string.pin_setup_error_only_number)
            }
        }
    }

    override fun subscribe(observer: Observer<in UiEvent>) {
        uiEventsSubject.subscribe(observer)
    }

}
