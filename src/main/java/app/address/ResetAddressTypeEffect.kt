package app.address

import app.address.MessageType as Effect

/**
 * The address type goes back to the default for the person's citizenship (registration for
 * Russian citizens, temporary registration otherwise).
 */
object ResetAddressTypeEffect : Effect()
