package app.checks.create

/**
 * The issue button was tapped: the receipt is posted.
 */
object CreateCheckClicked : CheckUiEvent()
