package app.bankaccount.save

/**
 * The repository saved the bank account; nothing more to do.
 */
object NoopEffect : SaveEffect()
