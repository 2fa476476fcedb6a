package app.bankaccount.routing

/**
 * What the profile container publishes on its news (profileNews).
 */
sealed class ProfileResult
