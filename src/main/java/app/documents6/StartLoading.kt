package app.documents6

/**
 * A request that the whole screen waits for has started.
 */
internal object StartLoading : Effect()
