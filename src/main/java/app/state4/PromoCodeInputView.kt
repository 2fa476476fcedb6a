/*
 * Holds the promo-code input layout, turns user actions into events and redraws the layout from
 * each new state. Setup in init makes the field digits-only, opens the keyboard and attaches
 * listeners, several of which push events into eventRelay. Observers register through subscribe,
 * which hands them to that same relay. accept takes a PromoCodeInputViewModel and sets text,
 * visibility, error and button state. It also swaps the field's end icon for a progress indicator
 * while loading, keeping the earlier icon and mode in savedEndIconDrawable and savedEndIconMode so
 * they can be restored.
 */
package app.state4

import androidx.core.view.isVisible
import app.input.setText as applyText
import app.input.showKeyboard
import app.state4.PromoCodeInputCallbacks as TextChangeWatcher
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import app.promocode.PromoCodeNewsConsumer as ViewCallback
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.registration.ribs.databinding.RibPromocodeInputsBinding
import ui.host.ChatEventSource

class PromoCodeInputView(parentRibView: ChatEventSource) : BindingViewGroupHolder(),
    StateSet, ActionsObservable {

    /**
     * Shared with every ButtonClickListener made in init, so their clicks reach whatever subscribe
     * registered.
     */
    val eventRelay: EventRelay = EventRelay.create()
    override val viewBinding: RibPromocodeInputsBinding by ViewBindingProperty(
        parentRibView,
        RibPromocodeInputsBinding::class.java,
        1
    )
    val callback = ViewCallback(this, 19)

    init {
        val binding = viewBinding
        // Set before the keyboard is shown, so a digit keyboard opens.
        binding.promoCode.setInputType(android.text.InputType.TYPE_CLASS_NUMBER)
        binding.promoCode.showKeyboard()
        binding.promoCode.addTextChangedListener(TextChangeWatcher(this, 5))

        // Modes 0 to 2 all emit OpenState, so both spacers and the absent-code button act alike.
        binding.spaceBetweenHintAndButton1.setOnClickListener(
            ButtonClickListener(
                this, 0
            )
        )
        binding.spaceBetweenHintAndButton2.setOnClickListener(
            ButtonClickListener(
                this, 1
            )
        )
        binding.promoCodeIsAbsentButton.setOnClickListener(
            ButtonClickListener(
                this, 2
            )
        )
        // The same PromoCodeInputCallbacks class as the text watcher, used here as a click
        // listener with 20.
        binding.nextEventButton.setOnClickListener(app.state4.PromoCodeInputCallbacks(this, 20))
        // Mode 3 falls to the else branch and emits PendingState.
        binding.chatButtonLayout.setOnClickListener(
            ButtonClickListener(
                this, 3
            )
        )
    }

    /**
     * True when the field has no error text.
     */
    fun PromoCodeInputViewModel.isErrorEmpty() = promoCodeFieldModel.error.isEmpty()
    override fun accept(item: Any) {
        // The cast throws ClassCastException for any other item type.
        val viewModel = (item as PromoCodeInputViewModel)
        val binding = viewBinding
        binding.promoCode.applyText(viewModel.promoCodeFieldModel.value)
        // With hint "X" and error "", the hint and both the field-hint spacer and the second
        // spacer show, while the first spacer hides; any non-empty error hides all three spacers.
        binding.spaceBetweenFieldAndHint.isVisible = viewModel.isErrorEmpty()
        binding.partnerNameHint.isVisible = viewModel.promoCodeFieldModel.hint.isNotEmpty()
        binding.spaceBetweenHintAndButton1.isVisible =
            viewModel.promoCodeFieldModel.hint.isEmpty() && viewModel.isErrorEmpty()
        binding.spaceBetweenHintAndButton2.isVisible = viewModel.isErrorEmpty()
        binding.partnerNameHint.text = viewModel.promoCodeFieldModel.hint
        binding.promoCodeLayout.error = viewModel.promoCodeFieldModel.error
        // The flag controls visibility here, not enabled state.
        binding.promoCodeIsAbsentButton.isVisible = viewModel.promoCodeIsAbsentButtonIsEnabled
        binding.nextEventButton.isEnabled = viewModel.enterButtonEnabled
        if (viewModel.promoCodeFieldModel.isLoading) {
            with(viewBinding.promoCodeLayout) {
                // Swap the end icon for the progress indicator, remembering what was shown before
                if (endIconDrawable != progressIndicatorDrawable) {
                    // The outer check stops repeated loading renders from saving the progress icon
                    // over the real one. This check keeps the clear icon out of
                    // savedEndIconDrawable, so the icon restored for an empty field is the earlier
                    // non-clear one.
                    if (endIconDrawable != clearIconDrawable) {
                        savedEndIconDrawable =
                            endIconDrawable
                    }
                    savedEndIconMode = endIconMode
                    setEndIconMode(END_ICON_CUSTOM)
                    setEndIconDrawable(progressIndicatorDrawable)
                }
            }
        } else {
            with(viewBinding.promoCodeLayout) {
                // Falls back to END_ICON_CUSTOM when no loading state has saved a mode yet.
                endIconMode = savedEndIconMode ?: END_ICON_CUSTOM


                // A non-empty field gets a clear icon whose click empties the text.
                if (editText?.text.isNullOrEmpty().not()) {
                    setEndIconDrawable(clearIconDrawable)
                    setEndIconOnClickListener {

                        val childEditText = editText
                        if (childEditText != null) {
                            childEditText.setText("")
                        }
                    }
                } else {

                    // This may be null if no loading state ever saved a drawable; the empty
                    // listener replaces any earlier clear action.
                    setEndIconDrawable(savedEndIconDrawable)
                    setEndIconOnClickListener { }
                }
            }
        }

    }

    override fun subscribe(event: RibEvent) {
        eventRelay.subscribe(event)
    }
}
