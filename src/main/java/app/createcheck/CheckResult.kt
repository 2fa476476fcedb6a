package app.createcheck

/**
 * One-off results of the create-receipt feature for its screen: the created receipt's link, an
 * error, a bank search to open, a service line added.
 */
sealed class CheckResult
