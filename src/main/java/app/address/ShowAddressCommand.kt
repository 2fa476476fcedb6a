/*
 * Command that carries the confirmed address out of this feature.
 */
package app.address

import banking.Address

class ShowAddressCommand(
    val address: Address,
) : Option()
