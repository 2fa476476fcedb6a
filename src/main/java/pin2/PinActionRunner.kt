/*
 * Runs one of two PIN-screen actions chosen by type. Each acts only when the PinInput's listener
 * is an AuthPinInputListener of kind 0 whose rib is an AuthByPinInteractor. A null listener does
 * nothing, and a listener of another class throws ClassCastException at the cast.
 */
package pin2

import android.content.Context
import ru.selnotix.design.pin.PinInput
import ru.selnotix.sol.R
import pin3.AuthByPinInteractor
import pin3.AuthPinInputListener
import pin3.PinActionClicked
import dialog.ConfirmDialog

class PinActionRunner(
	val pinInput: PinInput,
	val type: Int
) : () -> Unit {
	override fun invoke() {
		when (type) {
			0 -> {
				pinInput.onPinInputListener
			}

			1 -> {
				// Type 1 pushes PinActionClicked into the interactor's events.
				pinInput.onPinInputListener?.let { listener ->
					listener as AuthPinInputListener
					if (listener.kind == 0) {
						(listener.rib as AuthByPinInteractor).events.accept(PinActionClicked)
					}
				}
			}

			else -> {
				pinInput.onPinInputListener?.let { listener ->
					listener as AuthPinInputListener
					if (listener.kind == 0) {
						val rib = (listener.rib as AuthByPinInteractor)
						val context = rib.requireContext()
						// Any type other than 0 and 1 shows a ConfirmDialog with the exit strings.
						// The lambda passed to the dialog calls rib.onSignIn().
						ConfirmDialog(
							context,
							rib.requireContext().getString(R.string.auth_by_pin_exit_title),
							rib.requireContext().getString(R.string.auth_by_pin_exit_message),
							rib.requireContext().getString(R.string.auth_by_pin_exit_confirm),
							rib.requireContext().getString(R.string.auth_by_pin_exit_cancel),
							{
								rib.onSignIn()
							}
						).show()
					}
				}
			}
		}
	}
}
