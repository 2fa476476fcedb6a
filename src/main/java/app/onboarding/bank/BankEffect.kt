package app.onboarding.bank

/**
 * What the bank requisites actor produced: the load started (its disposable), the loaded account,
 * the requisites read from it, or a failure.
 */
sealed class BankEffect
