package app.documents

/**
 * The download ended without a file; loading stops.
 */
object LoadingStoppedEffect : DocEffect()
