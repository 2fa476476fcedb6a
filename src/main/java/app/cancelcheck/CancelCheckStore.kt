package app.cancelcheck

import mvi.FeatureStore

/**
 * PASS_INSTANCE only casts its input to CancelCheckWish without changing it.
 */
class CancelCheckStore (
    initialState: ScreenState,
    reducer: CancelCheckReducer,
    actor: RootCheckActor,
    newsPublisher: ActionMapper,
    private val bootstrapper: CancelCheckBootstrapper
) : FeatureStore<CancelCheckWish, CancelCheckEffect, ScreenState, CancelCheckNews>(
    initialState, bootstrapper, EffectMapper.PASS_INSTANCE, actor, reducer, newsPublisher = newsPublisher
)
