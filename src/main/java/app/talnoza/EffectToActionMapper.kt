/*
 * Chooses the follow-up token for each effect after reduction, or null when none is needed.
 * DisposableEffect and ShowLoadingScreen yield null. The other handled effects map to fixed
 * singleton tokens, and unknown effects throw IllegalArgumentException.
 */
package app.talnoza

import kotlin.Function3 as MaterializerFunction
import app.talnoza.InstanceE as IdleEffect
import app.talnoza.InstanceG as ShowLoadingScreen
import app.talnoza.InstanceB as RouteBackEffect
import app.talnoza.InstanceF as RunTalnoZaEffect
import app.talnoza.InstanceA as UpdateVisibilityState
import app.talnoza.InstanceK.INSTANCE as FinishActivityAction
import app.talnoza.InstanceM.INSTANCE as ErrorStateAction
import app.talnoza.InstanceL.INSTANCE as HideLoadingAction
import app.talnoza.InstanceJ.INSTANCE as SkipLoadingAction
import app.talnoza.InstanceI.INSTANCE as ResumeRouteAction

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
            else -> throw IllegalArgumentException("Unexpected effect: $effect")
        }
}
