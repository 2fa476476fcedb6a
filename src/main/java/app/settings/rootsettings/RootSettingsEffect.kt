package app.settings.rootsettings

import io.reactivex.disposables.Disposable

/**
 * What the settings root actor produced: the unregistration reasons loaded, the button and
 * request-progress switches, unbinding and unregistration started or done, or a failure.
 */
sealed class RootSettingsEffect

/** Effect of [ReloadWish]; published as [SearchResult]. */
object FetchEffect : RootSettingsEffect()

/** Effect: the button is enabled. */
object DownloadEffect : RootSettingsEffect()

/** Effect: the button is disabled. */
object ShowDialogEffect : RootSettingsEffect()

/** Effect: the button is disabled. */
object LoadingEffect : RootSettingsEffect()

/** Effect: a request is in progress. */
object DismissEffect : RootSettingsEffect()

/** Effect: no request is in progress any more. */
object HideEffect : RootSettingsEffect()

/** Effect: no request is in progress any more. */
object RetryEffect : RootSettingsEffect()

/** Effect: unbinding from the tax service started; published as [NoneResult]. */
object UnbindStartedEffect : RootSettingsEffect()

/** Effect: the unregistration request started ([disposable] is its subscription); published as [CancelResult]. */
class CancelStartEffect(val disposable: Disposable) : RootSettingsEffect()

/** Effect: the app was unbound from the tax service; published as [EmptyResult]. */
object ClearEffect : RootSettingsEffect()

/** Effect: the user was removed from the registration; published as [ResetResult]. */
object ResetEffect : RootSettingsEffect()
