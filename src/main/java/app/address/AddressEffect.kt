package app.address

import banking.Address

/**
 * Effect carrying a picked address; the reducer stores it in state.
 */
class AddressEffect(
    val address: Address,
) : Effect()
