package app.acts2

/**
 * What the acts list screen shows: the acts loaded for signing (the acts list model).
 */
interface ActsListState
