/*
 * Maps registration state to phone-input UI state by passing the field value through and turning
 * the error into its message.
 */
package app.phonestate

import app.phone.format.PhoneFormatter
import app.registration.State as RegistrationState
import phone.input.PhoneInputState

class PhoneStateMapper : Function1<RegistrationState, PhoneInputState> {

    val phoneFormatter = PhoneFormatter()

    override fun invoke(state: RegistrationState): PhoneInputState {
        val phoneValue = state.phoneFieldValue
        // The field is enabled only when the value's length equals the mask length: with a
        // 12-character mask, exactly 12 characters are needed, and their content is not checked.
        val isValid = phoneFormatter.getWriter().mask.length == phoneValue.length

        return PhoneInputState(
            phoneFieldValue = phoneValue,
            error = state.error?.localizedMessage,
            enabled = isValid
        )
    }
}
