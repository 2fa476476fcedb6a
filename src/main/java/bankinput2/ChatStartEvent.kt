package bankinput2

/**
 * The chat button was tapped.
 */
object ChatStartEvent : BankInputEvent()
