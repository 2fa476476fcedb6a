package app.action

import com.badoo.mvicore.feature.BaseFeature

/**
 * Wishes go to the actor unchanged. Each effect passes through the reducer, then may yield a
 * follow-up action and a news event.
 */
class ConfirmBySmsStore(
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
