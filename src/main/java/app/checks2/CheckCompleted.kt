package app.checks2

/**
 * The receipts root is done: the container goes back.
 */
object CheckCompleted : ErrorState()
