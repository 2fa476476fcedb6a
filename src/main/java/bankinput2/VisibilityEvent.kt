package bankinput2

/**
 * The account field got ([visible] true) or lost the focus: the account hint shows only while it
 * is focused.
 */
class VisibilityEvent(val visible: Boolean) : BankInputEvent()
