package app.createcheck

import com.badoo.mvicore.feature.BaseFeature

/**
 * Wishes become actions unchanged. The actor, reducer and effect mapper do the work, and no
 * post-processor is set.
 */
class CreateCheckStore(
        initialState: IncomeState,
        actor: CreateCheckActor,
        val bootstrapper: CheckBootstrapper
) : BaseFeature<CheckAction2, CheckAction2, Any, IncomeState, Any>(
        initialState,
        bootstrapper,
        CheckActionMapper.IDENTITY_MAPPER,
        actor,
        StateReducer(),
        null,
        EffectMapper()
)
