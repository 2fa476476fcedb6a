/*
 * Turns settings store effects into one-off UI news. Error effects keep their cause, while start,
 * cancel, fetch, clear and reset effects become marker results. Effects that only change state map
 * to null, so the store publishes no news for them.
 */
package app.settings.rootsettings

import kotlin.Function3 as MaterializerFunction
import app.settings.rootsettings.RootSettingsResult as RootSettingsNews

/**
 * Маппер сообщений для UI
 */
class EffectToNewsMapper : MaterializerFunction<RootSettingsWish, RootSettingsEffect, RootSettingsState, RootSettingsNews?>{

    /**
     * Only the effect decides the result, and wish and state are ignored. Because the when has no
     * else, a new effect type must get its own branch here.
     */
    override fun invoke(
        wish: RootSettingsWish,
        effect: RootSettingsEffect,
        state: RootSettingsState
    ) = when(effect){
        is ReasonsLoadedEffect -> null
        is ReasonsLoadErrorEffect -> ErrorResultOne(cause = effect.cause)
        is UnbindStartedEffect -> NoneResult
        is CancelStartEffect -> CancelResult
        is FailedEvent -> ErrorResultThree(cause = effect.cause)
        is ErrorEvent -> ErrorResultTwo(cause = effect.cause)
        is FetchEffect -> SearchResult
        is DownloadEffect -> null
        is DismissEffect -> null
        is ShowDialogEffect -> null
        is ClearEffect -> EmptyResult
        is HideEffect -> null
        is LoadingEffect -> null
        is ResetEffect -> ResetResult
        is RetryEffect -> null
    }
}
