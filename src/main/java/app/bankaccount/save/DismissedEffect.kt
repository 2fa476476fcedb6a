package app.bankaccount.save

/**
 * The save's result was ignored (IgnoreResult turns any value into it).
 */
object DismissedEffect : SaveEffect()
