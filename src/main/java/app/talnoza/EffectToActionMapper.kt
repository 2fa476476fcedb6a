package app.talnoza

import kotlin.Function3 as MaterializerFunction

class EffectToActionMapper :
    MaterializerFunction<VisibilityAction, EffectBase, ScreenState, BaseToken?> {
    override fun invoke(
        action: VisibilityAction,
        effect: EffectBase,
        state: ScreenState
    ): BaseToken? =
        when (effect) {
            is IdleEffect -> FinishActivityAction
            is DisposableEffect -> null
            is ErrorEffect -> ErrorStateAction
            is ShowLoadingScreen -> null
            is RunTalnoZaEffect -> HideLoadingAction
            is RouteBackEffect -> SkipLoadingAction
            is UpdateVisibilityState -> ResumeRouteAction
        }
}
