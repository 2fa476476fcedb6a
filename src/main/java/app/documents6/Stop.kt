package app.documents6

/**
 * The step was left with the back button.
 */
internal object Stop : Effect()
