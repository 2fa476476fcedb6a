package app.documents

/**
 * The start of the service terms section: shows its list.
 */
object ResetAction : DocAction()
