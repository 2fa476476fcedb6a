package app.documents6

/**
 * The screen no longer waits for a request.
 */
internal object Reset : Effect()
