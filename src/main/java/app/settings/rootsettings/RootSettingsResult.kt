package app.settings.rootsettings

/**
 * The settings root's news for the errors its steps report.
 */
sealed class RootSettingsResult
