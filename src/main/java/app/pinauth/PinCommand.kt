/*
 * Actor command carrying a pin as a String.
 */
package app.pinauth

class PinCommand(val pin: String) : ActorAction()
