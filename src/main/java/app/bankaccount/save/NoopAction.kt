package app.bankaccount.save

/**
 * News for NoopEffect: the bank account was saved.
 */
object NoopAction : SaveResultAction()
