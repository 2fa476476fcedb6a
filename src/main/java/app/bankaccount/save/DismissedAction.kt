package app.bankaccount.save

/**
 * News for DismissedEffect.
 */
object DismissedAction : SaveResultAction()
