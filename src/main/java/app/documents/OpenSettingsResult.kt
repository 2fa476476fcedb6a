package app.documents

/**
 * News for OpenSettingsEffect: open the app's settings.
 */
object OpenSettingsResult : DocResult()
