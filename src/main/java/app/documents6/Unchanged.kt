package app.documents6

/**
 * News: the documents were refreshed at the service.
 */
object Unchanged : State()
