package app.checks.create

/**
 * Event carrying the bank field text, built by CommandFactory.NAME.
 */
public class NameInput(public val text: String) : CheckUiEvent()
