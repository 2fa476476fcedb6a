package app.address

import app.address.MessageType as Effect

/**
 * The address search is to be opened; becomes a SearchAddressCommand with the state's address
 * type and current address text.
 */
object SearchAddressEffect : Effect()
