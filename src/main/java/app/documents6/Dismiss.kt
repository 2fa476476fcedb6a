package app.documents6

/**
 * The documents of a first upload were submitted.
 */
internal object Dismiss : Effect()
