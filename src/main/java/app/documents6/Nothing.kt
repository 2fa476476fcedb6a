package app.documents6

/**
 * The documents asked for again were submitted.
 */
internal object Nothing : Effect()
