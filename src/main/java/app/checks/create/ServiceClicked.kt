package app.checks.create

/**
 * A service row was tapped to edit it; [value] is the line's id.
 */
class ServiceClicked(val value: Int) : CheckUiEvent()
