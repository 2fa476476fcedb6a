/*
 * Wires the actor, reducer, bootstrapper, post-processor and news publisher into an MVICore
 * BaseFeature. Wishes pass through unchanged as actions via { it }.
 */
package app.action

import com.badoo.mvicore.feature.BaseFeature
import app.action.CauseFailure as NewsEffect
import app.action.ParcelableAction as Action

internal class ConfirmBySmsStore(
    initialState: CodeInputState,
    reducer: ConfirmBySmsReducer,
    actor: ConfirmBySmsActor,
    newsPublisher: NewsPublisher,
    val bootstrapper: ConfirmBySmsBootstrapper,
    postProcessor: ConfirmBySmsPostProcessor = ConfirmBySmsPostProcessor()
) : BaseFeature<Action, Action, BaseAction, CodeInputState, NewsEffect>(
    initialState,
    bootstrapper,
    { it },
    actor,
    reducer,
    postProcessor,
    newsPublisher
)
