package app.checks.create

import java.util.Calendar

/**
 * Event carrying the date picked in the create form's date dialog.
 */
public class DateInput(public val date: Calendar) : CheckUiEvent()
