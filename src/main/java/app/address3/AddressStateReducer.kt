/*
 * Reducer for address events: UpdateAddressEffect replaces the state with its text,
 * StoreEffectValue keeps the state, and any other event throws.
 */
package app.address3

import app.address3.InstanceB as StoreEffectValue

class AddressStateReducer : (AddressState, ViewEvent) -> AddressState {
    override fun invoke(state: AddressState, effect: ViewEvent): AddressState =
        when (effect) {
            is UpdateAddressEffect -> AddressState(effect.text)
            is StoreEffectValue -> state
            else -> throw IllegalStateException("Unexpected effect: $effect")
        }
}
