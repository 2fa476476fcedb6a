package banking

import app.types.AddressType

/**
 * One address suggestion of the address search: [value] is the address as the list shows it,
 * [fullAddress] the full one with its postal parts; [postId] and [streetId] are the FIAS ids of the
 * address and of its street, [level] how exact it is.
 */
data class Address(
    val postId: String,
    val level: AddressType,
    val value: String,
    val fullAddress: String,
    val region: String,
    val city: String?,
    val street: String?,
    val house: String?,
    val building: String?,
    val apartment: String?,
    val streetId: String?,
)
