/*
 * Wish carrying typed text, which StoreReducer turns into an UpdateAddressEffect.
 */
package app.address3

class AddressInputAction(
    val text: String
) : BridatecUiEffect()
