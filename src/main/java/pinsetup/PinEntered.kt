/*
 * Event carrying the PIN string typed into the setup screen.
 */
package pinsetup

class PinEntered(val pin: String) : UiEvent()
