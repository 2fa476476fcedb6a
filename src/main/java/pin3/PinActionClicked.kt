package pin3

/**
 * The touch-id key of the PIN sign-in screen's keyboard was pressed: sign in by biometry.
 */
object PinActionClicked : MessageType()
