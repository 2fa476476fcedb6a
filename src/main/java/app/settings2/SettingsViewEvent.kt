package app.settings2

/**
 * What the settings root tells the settings screen: the encrypted PIN was set, the registration
 * status changed, a step it opened is over.
 */
sealed class SettingsViewEvent

/** The settings root cancelled switching biometry on: the settings are read again (the switch goes back off). */
object LoadEvent : SettingsViewEvent()

/** The settings root finished changing the PIN: the settings are read again. */
object ViewEvent : SettingsViewEvent()

/** The settings root finished changing the password: the settings are read again. */
object PdfPayload : SettingsViewEvent()
