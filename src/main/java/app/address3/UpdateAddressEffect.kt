/*
 * Event holding typed text; AddressStateReducer builds the next AddressState from it.
 */
package app.address3

class UpdateAddressEffect(
    val text: String
) : ViewEvent()
