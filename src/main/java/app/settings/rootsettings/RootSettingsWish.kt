package app.settings.rootsettings

/**
 * What the settings root feature is asked to do ([RootSettingsActor]): load the unregistration
 * reasons, reload, the button and request-progress switches, unbind from the tax service
 * ([SubmitWish]) or unregister for a picked reason ([ItemSelectedEvent]).
 */
sealed class RootSettingsWish

/** Wish: load the unregistration reasons (sent at start, see [RootSettingsBootstrapper]). */
object LoadWish : RootSettingsWish()

/** Wish: reload; published as [SearchResult]. */
object ReloadWish : RootSettingsWish()

/** Wish: enable the screen's button. */
object DownloadPdfWish : RootSettingsWish()

/** Wish: disable the screen's button. */
object ConstraintWish : RootSettingsWish()

/** Wish: disable the screen's button. */
object DisposeWish : RootSettingsWish()

/** Wish: a request went out; the screen shows its progress. */
object ContentWish : RootSettingsWish()

/** Wish: the request was cancelled; the progress goes away. */
object CancelRequestWish : RootSettingsWish()

/** Wish: the request's sheet closed; the progress goes away. */
object SheetWish : RootSettingsWish()

/** Wish: unbind the app from the tax service. */
object SubmitWish : RootSettingsWish()
