package address2

import kotlinx.parcelize.Parcelize

/** The address step's manual form: opened from the search when the address is not found. */
@Parcelize
internal object DefaultAddressScreen : AddressScreen()
