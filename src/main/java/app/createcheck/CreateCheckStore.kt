/*
 * Wires the check feature into an MVICore BaseFeature. Actions pass unchanged to CreateCheckActor,
 * its effects go to StateReducer, and EffectMapper publishes CheckResult news. No post-processor
 * is set.
 */
package app.createcheck

import app.createcheck.CheckAction as CheckAction2
import com.badoo.mvicore.feature.BaseFeature

class CreateCheckStore(
        initialState: IncomeState,
        actor: CreateCheckActor,
        val bootstrapper: CheckBootstrapper
) : BaseFeature<CheckAction2, CheckAction2, UiEffect, IncomeState, CheckResult>(
        initialState,
        bootstrapper,
        CheckActionMapper.IDENTITY_MAPPER,
        actor,
        StateReducer(),
        null,
        EffectMapper()
)
