package pin3

/**
 * Events of the PIN entry view (PinRib): the entered PIN (PinEntered).
 */
sealed class MessageType
