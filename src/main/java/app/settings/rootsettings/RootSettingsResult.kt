package app.settings.rootsettings

/**
 * The settings root's news ([EffectToNewsMapper]): the errors its steps report, unbinding or
 * unregistration started or done, a reload.
 */
sealed class RootSettingsResult

/** News: unbinding from the tax service started. */
object NoneResult : RootSettingsResult()

/** News: the unregistration request started. */
object CancelResult : RootSettingsResult()

/** News: a reload was asked for. */
object SearchResult : RootSettingsResult()

/** News: the app was unbound from the tax service. */
object EmptyResult : RootSettingsResult()

/** News: the user was removed from the registration. */
object ResetResult : RootSettingsResult()
