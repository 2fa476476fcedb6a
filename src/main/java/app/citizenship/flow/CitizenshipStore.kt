/*
 * Assembles the citizenship feature on MVICore's BaseFeature. The bootstrapper sends its startup
 * wishes, each wish passes unchanged to the actor, the actor's effects update state through the
 * reducer, and EffectToNews turns some effects into one-off news.
 */
package app.citizenship.flow

import app.citizenship.flow.FocusState as Effect
import app.citizenship.flow.DecorationUpdateScope as News
import app.citizenship.flow.EventBase as Wish
import com.badoo.mvicore.feature.BaseFeature

internal class CitizenshipStore(
    initialState: CitizenshipState,
    reducer: CitizenshipReducer,
    actor: CitizenshipInputActor,
    val bootstrapper: CitizenshipBootstrapper,
    newsPublisher: EffectToNews
) : BaseFeature<Wish, Wish, Effect, CitizenshipState, News>(
    initialState = initialState,
    bootstrapper = bootstrapper,
    wishToAction = CitizenshipMapper.wishMapper,
    actor = actor,
    reducer = reducer,
    newsPublisher = newsPublisher
)
