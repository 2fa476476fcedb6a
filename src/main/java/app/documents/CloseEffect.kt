package app.documents

/**
 * The user closed the screen.
 */
object CloseEffect : DocEffect()
