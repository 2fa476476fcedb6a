/*
 * Actor command carrying a pin hash as raw bytes.
 */
package app.pinauth

class PinHashCommand(val pinHash: ByteArray) : ActorAction()
