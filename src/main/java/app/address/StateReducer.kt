/*
 * Computes the next AddressState from an effect. Only three effect kinds change state, the rest
 * return it as is, and an unknown effect throws.
 */
package app.address

import app.address.MessageType as Effect
import domain.AddressType
import app.citizenship.Citizenship

class StateReducer : (AddressState, Effect) -> AddressState {
    override fun invoke(state: AddressState, effect: Effect) = when (effect) {
        is ResetAddressTypeEffect -> state.copy(addressType = if (state.profile.citizenship == Citizenship.RUS)
            AddressType.REGISTRATION
            else AddressType.TEMPORARY)

        is BoolOption -> state.copy(isDomicileSwitchChecked = effect.flag,
                                    addressType = if (effect.flag)
                                        AddressType.REGISTRATION
                                    else AddressType.ACTUAL)

        is SearchAddressEffect, is AddressConfirmed, is AbsentOption -> state

        is AddressEffect -> state.copy(address = effect.address)
        else -> throw NoWhenBranchMatchedException()
    }
}
