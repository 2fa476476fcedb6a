package address3

import banking.Address

/**
 * Carries a single address as a RalreZaConfiguration.
 */
class AddressHolder(val address: Address) : RalreZaConfiguration()
