package app.checks.create

/**
 * The foreign client switch, [value] true when turned on.
 */
class ForeignToggled(val value: Boolean) : CheckUiEvent()
