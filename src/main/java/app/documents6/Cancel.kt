package app.documents6

/**
 * The back button: the step is left (published as [StopNews]).
 */
object Cancel : Header()
