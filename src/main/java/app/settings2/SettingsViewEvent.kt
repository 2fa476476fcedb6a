package app.settings2

/**
 * What the settings screen's children report to it: the encrypted PIN was set, the registration
 * status changed.
 */
sealed class SettingsViewEvent
