package app.documents6

/**
 * Asks the service to check the uploaded documents again (first upload only).
 */
object Refresh : Header()
