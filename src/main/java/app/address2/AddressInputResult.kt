package app.address2

/**
 * What the manual address form hands back to the address step: the address typed
 * ([AddressRoute]).
 */
sealed class AddressInputResult
