/*
 * Route to the search address sheet, carrying the address type and text to search.
 */
package address2

import domain.AddressType
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SearchAddressScreen(
    val addressType: AddressType,
    val searchAddressText: String,
) : AddressScreen()
