package app.checks.create

/**
 * Event carrying the INN field text, built by CommandFactory index 0.
 */
public class InnInput(public val text: String) : CheckUiEvent()
