/*
 * Turns each effect into an outgoing Option command, or null when the effect only changes state.
 * The action argument is never read.
 */
package app.address

import app.address.MessageType as Effect
import kotlin.Function3 as MaterializerFunction

class EffectToCommandMapper : MaterializerFunction<Status, Effect, AddressState, Option?> {
    override fun invoke(action: Status, effect: Effect, state: AddressState): Option? = when (effect) {
        is BoolOption -> BoolFlagOption(effect.flag)
        is SearchAddressEffect -> SearchAddressCommand(state.addressType,
                                                       state.address?.fullAddress ?: "")
        is AddressConfirmed -> ShowAddressCommand(effect.address)
        is AbsentOption -> NoneOption.INSTANCE
        is ResetAddressTypeEffect, is AddressEffect -> null
        else -> throw NoWhenBranchMatchedException()
    }
}
