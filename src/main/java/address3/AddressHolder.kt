package address3

import address3.AddressHolderEvent as RalreZaConfiguration
import banking.Address

/**
 * Carries a single address as a RalreZaConfiguration.
 */
class AddressHolder(val address: Address) : RalreZaConfiguration()
