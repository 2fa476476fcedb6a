/*
 * Wraps raw text from the address field in an AddressTextChanged event.
 */
package app.onboarding.address

object AddressTextMapper : (String) -> AddressTextChanged {
    override fun invoke(text: String): AddressTextChanged = AddressTextChanged(text)
}
