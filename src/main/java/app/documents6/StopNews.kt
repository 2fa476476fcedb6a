package app.documents6

/**
 * News: the step was left with the back button.
 */
object StopNews : State()
