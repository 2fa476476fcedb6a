package app.pin

import authstrategy.Sources

/**
 * PIN login to confirm an action (the settings' confirm by PIN): the screen shows [title] and
 * [subtitle], and biometry is not offered in place of the PIN.
 */
class PinConfirmation(val title: String, val subtitle: String) : Sources()
