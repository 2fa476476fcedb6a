package app.documents

/**
 * The user asked to open the app's settings (to grant the download permission).
 */
object OpenSettingsEffect : DocEffect()
