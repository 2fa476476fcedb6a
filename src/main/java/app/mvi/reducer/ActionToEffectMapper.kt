/*
 * Turns each configuration action into a one-item stream of a view event: List2 emits Splash and
 * Grid emits Onboarding, and the state is ignored.
 */
package app.mvi.reducer

import z9.k_2
import app.mvi.reducer.List2 as LoadingLayoutConfiguration
import app.mvi.reducer.Grid as WaitingConfiguration
import io.reactivex.Observable

class ActionToEffectMapper : (ScreenBase, RalreZaConfiguration) -> k_2<out ViewEvent> {
    /**
     * This when has no else, so adding a RalreZaConfiguration subtype breaks compilation until it
     * is handled here.
     */
    override fun invoke(state: ScreenBase, action: RalreZaConfiguration): k_2<out ViewEvent> =
        when (action) {
            is LoadingLayoutConfiguration -> Observable.just(Splash.instance)
            is WaitingConfiguration -> Observable.just(Onboarding.instance)
        }
}
