package settings

/**
 * What the settings feature is asked to do (SettingsActor): take the encrypted PIN the user set,
 * or a new registration status.
 */
sealed class Payload
