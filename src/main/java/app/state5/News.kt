package app.state5

/**
 * News of the bank account edit feature (BankAccountStore): what the edit and the validation came to.
 */
abstract class News
