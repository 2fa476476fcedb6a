package app.state5

/**
 * Published for CollapsedState: the bank account upload succeeded.
 */
object BankAccountEditedNews : News()
