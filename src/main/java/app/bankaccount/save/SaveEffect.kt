package app.bankaccount.save

/**
 * What the bank account save handler reports: the details to hand on ([SubmitBankAccount]), the
 * save request under way ([DismissedEffect]), saved ([NoopEffect]), or failed ([KnownFailure],
 * [UnknownFailure]).
 */
sealed class SaveEffect

/**
 * The save request has started (made from its subscription by [IgnoreResult]).
 */
object DismissedEffect : SaveEffect()

/**
 * The bank account was saved.
 */
object NoopEffect : SaveEffect()
