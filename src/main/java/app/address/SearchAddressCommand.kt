/*
 * Command to search addresses of the given type using the current full-address text.
 */
package app.address

import domain.AddressType

class SearchAddressCommand(
    val addressType: AddressType,
    val searchAddressText: String,
) : Option()
