package app.bankaccount.save

/**
 * The news the saving feature publishes, one for each SaveEffect (ActionFromEffect).
 */
sealed class SaveResultAction
