/*
 * Action carrying a chosen Address; ActionProcessor turns it into an AddressEffect.
 */
package app.address

import banking.Address

class AddressAction(
    val address: Address,
) : Status()
