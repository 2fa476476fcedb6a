package bankinput2

/**
 * What the bank data input screen reports: the account text as typed, a tap on the bank or BIC
 * field, or bank details to set. Mapped one to one onto the screen feature's actions.
 */
sealed class BankInputEvent
