/*
 * Maps address state to its view model, copying the text and enabling next only when that text is
 * non-empty.
 */
package app.state.mapping

import app.onboarding.address.AddressViewModel
import app.address3.AddressState
import kotlin.Function1

internal class InputStateMapper : Function1<AddressState, AddressViewModel> {

    override fun invoke(state: AddressState): AddressViewModel {
        return state.run {
            AddressViewModel(
                addressText = addressText,
                nextEnabled = addressText.isNotEmpty()
            )
        }
    }
}
