package bankinput2

/**
 * The next button was tapped: save the bank and the account the form holds.
 */
object PutAccountAndBankEvent : BankInputEvent()
