package app.settings.rootsettings

/**
 * What the settings root actor produced: the unregistration reasons loaded, or a failure.
 */
sealed class RootSettingsEffect
