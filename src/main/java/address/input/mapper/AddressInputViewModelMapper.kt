/*
 * Maps an AddressState into the AddressInputViewModel for the address input screen, resolving all
 * texts from string resources via the injected Context. The address type and domicile switch pick
 * the texts, and the typed address controls help visibility and the next button.
 */
package address.input.mapper

import android.content.Context
import address.AddressInputViewModel
import app.address.AddressState
import domain.AddressType
import ru.selnotix.sol.R

class AddressInputViewModelMapper(private val context: Context) : (AddressState) -> AddressInputViewModel {

    override fun invoke(state: AddressState): AddressInputViewModel {
        val stepLabel = context.getString(R.string.common_step_label, state.stepNumber, state.stepsCount)
        val domicileSwitchIsSelected = state.isDomicileSwitchChecked
        // The domicile switch is hidden only for temporary addresses.
        val domicileSwitchIsVisible = state.addressType != AddressType.TEMPORARY
        // A missing address becomes an empty string, so missing and empty input behave the same
        // below.
        val addressSearchValue = state.address?.value ?: ""
        // The temporary type is checked first, so the switch state matters only for other types;
        // the help text below follows the same order.
        val searchAddressHint = when {
            state.addressType == AddressType.TEMPORARY ->
                context.getString(R.string.main_address_input_screen_hint_temporary_registration_address)
            state.isDomicileSwitchChecked ->
                context.getString(R.string.main_address_input_screen_hint_registration_address)
            else -> context.getString(R.string.main_address_input_screen_hint_actual_address)
        }
        val searchAddressHelp = when {
            state.addressType == AddressType.TEMPORARY ->
                context.getString(R.string.main_address_input_screen_help_text_temporary_registration_address)
            state.isDomicileSwitchChecked ->
                context.getString(R.string.main_address_input_screen_help_text_registration_address)
            else -> context.getString(R.string.main_address_input_screen_help_text_actual_address)
        }
        // True exactly when nextButtonIsEnabled is false, so help shows until any address is
        // entered.
        val searchAddressHelpIsVisible = (state.address?.value == null) || (state.address?.value?.isEmpty() == true)
        val nextButtonIsEnabled = addressSearchValue.isNotEmpty()

        return AddressInputViewModel(
            stepLabel,
            domicileSwitchIsSelected,
            domicileSwitchIsVisible,
            addressSearchValue,
            searchAddressHint,
            searchAddressHelp,
            searchAddressHelpIsVisible,
            nextButtonIsEnabled
        )
    }
}
