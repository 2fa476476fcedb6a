package app.documents6

/**
 * Nothing to keep: the documents were refreshed at the service.
 */
internal object Ignored : Effect()
