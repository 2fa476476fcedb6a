package app.documents

/**
 * News for CloseEffect: close the screen.
 */
object CloseResult : DocResult()
