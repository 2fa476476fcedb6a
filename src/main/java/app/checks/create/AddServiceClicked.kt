package app.checks.create

/**
 * The add-service row was tapped: the service line editor opens for a new line.
 */
object AddServiceClicked : CheckUiEvent()
