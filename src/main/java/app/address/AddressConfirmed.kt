package app.address

import banking.Address

/**
 * Effect raised on confirmation; maps to ShowAddressCommand and leaves state unchanged.
 */
class AddressConfirmed(
    val address: Address,
) : Effect()
