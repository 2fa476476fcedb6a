/*
 * Wires the bank-details input screen to an event relay and renders state onto it. The init block
 * sets up listeners that turn user actions into BankInputEvent-style events pushed into `events`.
 * Observers subscribe through the same relay because `ActionsObservable` is delegated to it.
 * `accept` does the reverse: it copies each BankInputViewModel field onto its widget. So data goes
 * out through the relay and comes back in as a new view model.
 */
package bankinput2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bankaccount.mask.AccountNumberMask
import app.bankaccount.mask.AccountNumberWatcher
import app.input.setText
import app.input.setupSelectableField
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import com.google.android.material.textfield.TextInputEditText
import app.observable.ActionsObservable
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.onboarding.ribs.databinding.MainBankDataInputsBinding
import textwatch.TextChangeWatcher
import ui.host.ChatEventSource

class BankInputView(
	parentRibView: ChatEventSource,
	private val events: EventRelay = EventRelay.create(),
) : BindingViewGroupHolder(), FocusState,  ActionsObservable by events {

	private val viewBindingDelegate = ViewBindingProperty(parentRibView, MainBankDataInputsBinding::class.java)
	private val viewBinding by viewBindingDelegate

	override fun getBinding() = viewBinding

	/**
	 * This is declared above the init block because property initializers and init run in
	 * declaration order. That makes it non-null when init registers it as a listener. The same
	 * instance is handed to setText in accept.
	 */
	private val accountTextWatcher = TextChangeWatcher(events, AccountTextMapper)

	init {
		val b = viewBinding

		b.bankLayout.run {
			// The bank and BIC fields both emit BankNameOrBicEvent, so a consumer sees only the
			// text, not which field was tapped.
			setupSelectableField(onClick = {
				events(BankNameOrBicEvent(b.bankEditText.text.toString()))
			})
		}

		b.bicLayout.run {
			setupSelectableField(onClick = {
				events(BankNameOrBicEvent(b.bicEditText.text.toString()))
			})
		}

		b.accountEditText.run {
			AccountNumberWatcher(this, AccountNumberMask().mask)

			isSaveEnabled = true
			maxLines = 1

			addTextChangedListener(accountTextWatcher)

			// Keystrokes already produce AccountTextEvent through the watcher. This listener emits
			// one more with the final text whenever the field loses focus.
			onFocusChangeListener =
				View.OnFocusChangeListener { v, hasFocus ->
					if (!hasFocus) post {
						val ed = v as TextInputEditText
						events(AccountTextEvent(ed.text.toString()))
					}
				}
		}

		b.nextEventButton.run {
			setOnClickListener { events(PutAccountAndBankEvent) }
		}

		b.chatButtonLayout.run {
			setOnClickListener {
				events(ChatStartEvent)
			}
		}

	}

	override fun accept(viewModel: BankInputViewModel) {
		val b = viewBinding

		b.stepLabel.run {
			text = viewModel.stepLabelText
			isVisible = viewModel.stepLabelTextIsVisible
		}

		b.bankInputTitle.run {
			(layoutParams as ConstraintLayout.LayoutParams).run {
				topMargin = viewModel.inputBankDataTitleMarginTop
			}
		}

		b.bankInputToolbar.run {
			title = viewModel.inputBankDataTitleText
		}

		b.bankInputDescription.text = viewModel.bankInputDescriptionText

		b.bankLayout.run {
			hint = viewModel.bankNameHint
		}

		b.bankEditText.run {
			setText(viewModel.name)
		}

		b.bicLayout.run {
			isVisible = viewModel.bicLayoutIsVisible
		}

		b.bicEditText.setText(viewModel.bic)

		b.nextEventButton.setText(viewModel.enterButtonText)
		b.nextEventButton.isEnabled = viewModel.isEnterButtonEnabled

		// A null error clears the field's error state; a non-null string shows it.
		b.accountLayout.setError(viewModel.error)

		// The account watcher instance is passed along with the text, keeping this call tied to
		// the same listener registered in init.
		b.accountEditText.setText(viewModel.account, accountTextWatcher)

		b.accountHint.run {
			isVisible = viewModel.isAccountHintVisible
			text = viewModel.accountHint
		}

		b.bankBecomeSelfemployedHint.run {
			isVisible = viewModel.enterButtonHinIsVisible
		}

		b.chatButtonIcon.run {
			isVisible = viewModel.isChatButtonVisible
		}

	}

}
