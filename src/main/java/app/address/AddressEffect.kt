/*
 * Effect that StateReducer applies by storing its address in AddressState.
 */
package app.address

import app.address.MessageType as Effect
import banking.Address

class AddressEffect(
    val address: Address,
) : Effect()
