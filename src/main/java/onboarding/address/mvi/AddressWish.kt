package onboarding.address.mvi

import banking.Address

/** What the address step asks its save feature: an address to save at the service. */
sealed class AddressWish

/** Save an address picked from the suggestions (Dadata) with all its parts. */
class AddressUpdate(val address: Address) : AddressWish()

/**
 * Save an address given by its parts: [manual] when the user typed it in the manual form (then
 * only [fullAddress] is known), else picked from the suggestions with its FIAS id ([fiasId]) and
 * the FIAS id of its street ([streetFiasId]).
 */
class SetAddress(
    val manual: Boolean,
    val fiasId: String?,
    val fullAddress: String,
    val region: String?,
    val city: String?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val streetFiasId: String?,
) : AddressWish()
