package app.bankaccount.save

/**
 * The news of the bank account save, one per [SaveEffect] (see [ActionFromEffect]).
 */
sealed class SaveResultAction

/**
 * The save is under way: the screen shows its progress.
 */
object DismissedAction : SaveResultAction()

/**
 * The bank account was saved: the screen is done.
 */
object NoopAction : SaveResultAction()
