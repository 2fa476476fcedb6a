package app.auth.store

/**
 * Results of the registration root's loads: the profile, the security steps, a name change, or a
 * failure.
 */
sealed class Result
