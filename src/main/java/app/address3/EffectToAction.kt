/*
 * Picks what leaves the address feature after each reduction. A StoreEffectValue event yields an
 * AddressEffect holding the state's current text, an UpdateAddressEffect yields null, and any
 * other event throws IllegalStateException.
 */
package app.address3

import kotlin.Function3 as MaterializerFunction
import app.address3.InstanceB as StoreEffectValue

class EffectToAction : MaterializerFunction<BridatecUiEffect, ViewEvent, AddressState, AddressEffect?> {
    override fun invoke(
        action: BridatecUiEffect,
        effect: ViewEvent,
        state: AddressState
    ): AddressEffect? =
        when (effect) {
            is StoreEffectValue -> AddressEffect(state.addressText)
            is UpdateAddressEffect -> null
            else -> throw IllegalStateException("Unexpected effect: $effect")
        }
}
