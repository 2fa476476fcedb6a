/*
 * UI event that carries the address text the user has entered.
 */
package app.onboarding.address

class AddressTextChanged(val text: String) : BridatecUiEvent()
