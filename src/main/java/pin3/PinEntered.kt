/*
 * Carries the PIN the user typed as a MessageType message.
 */
package pin3

class PinEntered(
    val pin: String,
): MessageType()
