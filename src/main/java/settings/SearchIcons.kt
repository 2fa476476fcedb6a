package settings

/**
 * An effect of the settings feature ([SettingsActor]): the settings data, the permissions list or
 * the registration status loaded, the permissions load failed, and the screen's one-off events.
 * [SettingsReducer] applies it to the [State].
 */
sealed class SearchIcons
