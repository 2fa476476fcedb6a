package app.state5

/**
 * Published for HiddenState: the bank account passed validation, so the codeword can be asked.
 */
object BankAccountValidatedNews : News()
