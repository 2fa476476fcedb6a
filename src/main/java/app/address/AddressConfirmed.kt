/*
 * Effect holding the confirmed address; EffectToCommandMapper emits it as a ShowAddressCommand.
 */
package app.address

import app.address.MessageType as Effect
import banking.Address

class AddressConfirmed(
    val address: Address,
) : Effect()
