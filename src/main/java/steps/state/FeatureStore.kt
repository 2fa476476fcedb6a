/*
 * Wires the steps store. Wishes reach the actor unchanged through wishIdentity, the reducer and
 * publishers are fixed instances, and the bootstrapper stays public.
 */
package steps.state

import actions2.ReducerRouter
import app.news.store.SourceBootstrapper
import auth.session.PasswordStateReducer
import cd.StateReducer

class FeatureStore(
    initialState: StepsState,
    actor: PasswordStateReducer,
    val bootstrapper: SourceBootstrapper,
) : w0.g_2<StepsWish, StepsEffect, StepsMsg, StepsNews, StepsState, Any>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    actor = actor,
    wishToAction = ErrorOrWishMapper.wishIdentity,
    reducer = StateReducer(13),
    postProcessor = ReducerRouter(12),
    newsPublisher = ReducerRouter(11),
)
