package app.settings.rootsettings

/**
 * Load request error result
 */
class ReasonsLoadErrorEffect(val cause: Throwable) :
    RootSettingsEffect()
