/*
 * Effect emitted for the first PIN entry, carrying the typed PIN unchanged.
 */
package pin.setup

data class PinEntered(val pin: String) : ConfirmEffect()
