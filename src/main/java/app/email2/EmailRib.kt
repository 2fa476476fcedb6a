/*
 * Builds the email entry screen from a view binding and wires it to a single event relay, ribView,
 * in both directions. User actions go out through ribView: the editor action and the next button
 * send ReadyState, the not-exists button sends LoadingState, and the chat button sends EmptyState.
 * The text watcher is also built with ribView and EmailMapper. Outside code attaches through
 * subscribe and sends state back in through accept, which redraws the field, error, button and
 * loader.
 */
package app.email2

import android.view.View
import androidx.viewbinding.ViewBinding
import app.email.EmailPayload
import app.activity.viewContext
import binding.BindingGetterHolder as BindingViewGroupHolder
import app.input.setOnEditorAction
import app.input.setText
import app.input.showKeyboard
import app.viewbinding.ViewBindingProperty
import ui.host.ChatEventSource
import textwatch.TextChangeWatcher
import ru.selnotix.sol.R
import ru.mirorio.account.ribs.databinding.RibEmailBinding
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent

class EmailRib(
  parentRibView: ChatEventSource,
  payload: EmailPayload
) : BindingViewGroupHolder(), Stream,
    ActionsObservable {

  val ribView: EventRelay = EventRelay.create()

  private val viewBinding by ViewBindingProperty(parentRibView, RibEmailBinding::class.java)

  private val emailTextWatcher = TextChangeWatcher(
      ribView,
      EmailMapper.instance
  )

  init {

    with(viewBinding) {
      // A null or empty prefilled email shows the plain prompt, and any existing email switches
      // the note to the confirmation wording.
      if(payload.email.isNullOrEmpty()) {
        noteTop.setText(viewContext().getString(R.string.email_message))
      } else {
        noteTop.setText(viewContext().getString(R.string.email_are_you_ready_to_confirm))
      }

      emailEditText.addTextChangedListener(emailTextWatcher)
      emailEditText.showKeyboard()
      emailEditText.setOnEditorAction {
        ribView.accept(ReadyState.INSTANCE)
      }
      nextButton.setOnClickListener(EmailClickListener(this@EmailRib, 0))
      emailNotExistButton.setOnClickListener(EmailClickListener(this@EmailRib, 1))
      chatButtonLayout.setOnClickListener(EmailClickListener(this@EmailRib, 2))
    }
  }

  override fun accept(value: Any) {
    // Any value that is not a ViewModel throws ClassCastException here.
    val viewModel = value as ViewModel
    with(viewBinding) {
      emailEditText.setText(viewModel.email, emailTextWatcher)
      emailLayout.error = viewModel.error
      nextButton.isEnabled = viewModel.enterButtonIsEnabled
      loader.visibility =
          if (viewModel.loaderVisibility) View.VISIBLE
          else View.GONE
    }
  }

  override fun getBinding(): ViewBinding = viewBinding

  override fun subscribe(observer: RibEvent) {
    ribView.subscribe(observer)
  }


}
