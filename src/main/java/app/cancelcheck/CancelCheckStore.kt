/*
 * Wires the cancel-check store. The bootstrapper's signal and each wish pass unchanged through
 * PASS_INSTANCE to RootCheckActor. The reducer folds the actor's effects into ScreenState, and
 * newsPublisher handles news.
 */
package app.cancelcheck

import mvi.FeatureStore
import io.reactivex.Observable

class CancelCheckStore (
    initialState: ScreenState,
    reducer: CancelCheckReducer,
    actor: RootCheckActor,
    newsPublisher: ActionMapper,
    val bootstrapper: CancelCheckBootstrapper
) : FeatureStore<CancelCheckWish, CancelCheckEffect, ScreenState, CancelCheckNews>(
    initialState, bootstrapper, EffectMapper.PASS_INSTANCE as (CancelCheckWish) -> CancelCheckWish, actor as (ScreenState, CancelCheckWish) -> Observable<out CancelCheckEffect>, reducer, newsPublisher = newsPublisher
)
